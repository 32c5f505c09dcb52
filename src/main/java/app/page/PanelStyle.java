/*
 * Holds the text-size page's colours, typeface, screen sizes, padding and text-size mode, all
 * copied from inherited HeaderPage fields by init(). ThemeRadioListener later rewrites
 * textSizeMode and restyles titleView with these values.
 */
package app.page;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sizes, colours and the text-size mode of the text-size page, which the pager adapter builds from
 * them. init() must run first.
 */
public final class PanelStyle extends HeaderPage {
    public String backgroundColor;
    public String accentColor;
    public String disabledColor;
    public Typeface font;
    public TextView titleView;
    public int width;
    public int height;
    public int padding;
    // 0 small, 2 medium, 4 large: the size offset the radio buttons store
    public int textSizeMode;

    public PanelStyle(int variant) {
    }

    public final void init() {
        // Runs first, so the inherited fields read below hold whatever initialize() leaves in
        // them.
        initialize();
        backgroundColor = headerColor;
        accentColor = textColor;
        disabledColor = cellColor;
        font = typeface;
        width = screenWidth;
        height = screenHeight;
        padding = margin;
        textSizeMode = prefs.getTextSizeMode();
    }
}
