/*
 * Builds on HeaderPage as the dock page does: initialize, a header, then one row holding a
 * weighted label and a switch. The switch starts from the stored pref, which defaults to on. Each
 * toggle writes the pref and updates every registered sliding line at once.
 */
package app.page;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.util.TextStyler;
import app.widget.SlidingLineView;
import app.widget.Oscillating;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;

/**
 * The page settings: a switch for the tab page's sliding-line animations
 * (pref_key__animation_status), which the tab page reads when it is built and its sliding lines
 * follow at once.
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
        // Zero width with weight 1 lets the label fill the row, which pushes the switch to the
        // right edge.
        label.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        label.setText("Animations");
        TextStyler.applyTextStyle(label, 16, textSize, textColor, typeface, 0);
        row.addView(label);
        Switch animations = new Switch(launcher);
        // Defaults to true when nothing is stored, so animations start enabled.
        animations.setChecked(prefs.getBoolean(R.string.pref_key__animation_status, true));
        animations.setOnCheckedChangeListener((button, checked) -> {
            prefs.putBoolean(R.string.pref_key__animation_status, checked);
            // The tab page's sliding lines show or hide at once (SlidingLineView.animate).
            if (Launcher.panelRefs.animatedViews != null) {
                // Every entry is cast to SlidingLineView, so the list must hold only those.
                // invalidate redraws each line with the new flag.
                for (Oscillating line : Launcher.panelRefs.animatedViews) {
                    ((SlidingLineView) line).animate = checked;
                    ((SlidingLineView) line).invalidate();
                }
            }
        });
        row.addView(animations);
        root.addView(row);
        return root;
    }
}
