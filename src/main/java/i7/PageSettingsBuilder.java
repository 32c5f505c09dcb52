package i7;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.page.HeaderPage;
import app.util.TextStyler;

import com.lw.highstyletablauncher.R;

/**
 * The page settings: a switch for the tab page's sliding-line animations
 * (pref_key__animation_status), which the tab page reads when it is built.
 */
public final class PageSettingsBuilder extends HeaderPage {

    public PageSettingsBuilder(int variant) {
    }

    public final View build() {
        initialize();
        addHeader("Pages");
        LinearLayout row = new LinearLayout(launcher);
        row.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, rowHeight));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(margin * 2, 0, margin * 2, 0);
        // The divider under the header is one pixel high.
        row.setY(rowHeight + 1);
        TextView label = new TextView(launcher);
        label.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        label.setText("Animations");
        TextStyler.applyTextStyle(label, 16, textSize, textColor, typeface, 0);
        row.addView(label);
        Switch animations = new Switch(launcher);
        animations.setChecked(theme.getBoolean(R.string.pref_key__animation_status, true));
        animations.setOnCheckedChangeListener((button, checked) ->
                theme.putBoolean(R.string.pref_key__animation_status, checked));
        row.addView(animations);
        root.addView(row);
        return root;
    }
}
