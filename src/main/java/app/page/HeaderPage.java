/*
 * Base for pages built in code: a full-screen root with a header row holding a back arrow and a
 * centered title. initialize must run first. It reads the launcher's screen size, font and theme,
 * and picks light or dark colors from the dark-theme preference. It then creates the root that
 * addHeader and createDivider add views to.
 */
package app.page;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.util.EmptyClickListener;
import app.util.PageStyle;
import app.util.ViewUtil;
import core.Preferences;
import app.util.TextStyler;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;

import app.header.HeaderRow;

public abstract class HeaderPage {
    public Launcher launcher;
    public Launcher mainLauncher;
    public Preferences prefs;
    public PageStyle pageStyle;
    public RelativeLayout root;
    public ImageView backIcon;
    public Typeface typeface;
    public String themeColor;
    public String headerColor;
    public String textColor;
    public String dividerColor;
    public String cellColor;
    public int screenWidth;
    public int screenHeight;
    public int margin;
    public int rowHeight;
    public int textSize;

    /**
     * One pixel high and full width, filled with cellColor.
     */
    public final RelativeLayout createDivider() {
        RelativeLayout divider = new RelativeLayout(launcher);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        ViewUtil.setBackgroundColor(new StringBuilder("#"), cellColor, divider);
        return divider;
    }

    public final void addHeader(String title) {
        // 96% of the screen width, shifted right by 2% so equal gaps remain on both sides; a
        // 1200-pixel screen gives 1152 wide at x 24.
        HeaderRow headerRow = new HeaderRow(launcher, (screenWidth * 96) / 100, rowHeight);
        headerRow.setLayoutParams(new LinearLayout.LayoutParams((screenWidth * 96) / 100, rowHeight));
        headerRow.setX((screenWidth * 2) / 100.0f);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setBackgroundColor(Color.parseColor("#" + headerColor));
        root.addView(headerRow);
        // Quarter-row padding on every side shrinks the arrow image, so a 200-pixel row leaves a
        // 100-pixel image area.
        int padding = rowHeight / 4;
        backIcon = new ImageView(launcher);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(rowHeight, rowHeight);
        backIcon.setLayoutParams(lp);
        // The margin is set on the params object already attached, so it still takes effect.
        lp.setMargins(padding, 0, 0, 0);
        backIcon.setPadding(padding, padding, padding, padding);
        backIcon.setImageResource(R.drawable.arrow_left_white);
        backIcon.setColorFilter(Color.parseColor("#ffffff"));
        // Tapping the arrow goes through the back dispatcher, so it acts like the system back
        // action.
        backIcon.setOnClickListener(v -> launcher.getOnBackPressedDispatcher().onBackPressed());
        headerRow.addView(backIcon);
        TextView textView = new TextView(launcher);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams((screenWidth * 96) / 100, rowHeight);
        lp2.setMargins(0, 0, rowHeight, 0);
        textView.setLayoutParams(lp2);
        textView.setText(title);
        TextStyler.applyTextStyle(textView, 18, textSize, textColor, typeface, 1);
        textView.setGravity(Gravity.CENTER);
        headerRow.addView(textView);
        RelativeLayout divider = createDivider();
        // Placed at the header's bottom edge.
        divider.setY(rowHeight);
        root.addView(divider);
    }

    public final void initialize() {
        mainLauncher = Launcher.instance;
        launcher = Launcher.instance;
        screenWidth = launcher.screenWidth;
        screenHeight = launcher.screenHeight;
        // Both sizes scale with the screen width only: 1200 gives margin 20 and rowHeight 200.
        margin = screenWidth / 60;
        rowHeight = screenWidth / 6;
        prefs = Preferences.instance;
        typeface = Launcher.instance.getTypeface();
        textSize = Launcher.instance.getFontSizeOffset();
        themeColor = Launcher.instance.getThemeColor();
        // Colors are hex digits without '#', which is added where they are parsed.
        if (prefs.isDarkTheme()) {
            headerColor = "000000";
            textColor = "FFFFFF";
            dividerColor = "D3D3D3";
            cellColor = "282828";
        } else {
            headerColor = "FFFFFF";
            textColor = "000000";
            dividerColor = "000000";
            cellColor = "E8E8E8";
        }
        root = new RelativeLayout(launcher);
        ViewUtil.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, root);
        ViewUtil.setBackgroundColor(new StringBuilder("#"), headerColor, root);
        root.setOnClickListener(new EmptyClickListener());
        pageStyle = PageStyle.current;
        TextStyler.refresh();
        // Called last, once root and every field are set.
        Launcher.instance.onPageCreated();
    }
}
