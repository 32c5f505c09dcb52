/*
 * Prepares the theme pager's data. Settings holds the 21 swatch colours and the stored icon
 * padding. The tint colour is fixed at construction, and the picker size is chosen to fit the
 * pager.
 */
package app.theme;

import com.lw.highstyletablauncher.Launcher;

import core.Preferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The theme pager: the colour picker page and the icon-padding page (adapter mode 5).
 */
public final class ThemeFragment {
    // Three rows of seven swatches
    public static final String[] COLORS = {
            "01fdd7", "00e5ff", "2979ff", "3d5afe", "651fff", "d500f9", "f50057",
            "ff1744", "ff3d00", "ff9100", "ffc400", "ffea00", "c6ff00", "76ff03",
            "00e676", "1de9b6", "ffffff", "b0bec5", "8d6e63", "ff80ab", "ea80fc"};

    public final Launcher launcher;
    public final Settings settings = new Settings();
    // The pages' tint colour (CurvedTabLayout label)
    public final String tabStyle;
    public final int height;
    public final int pickerSize;

    /**
     * height is the height the pager gets on the settings screen, below its tab row.
     */
    public ThemeFragment(Launcher launcher, int height) {
        this.launcher = launcher;
        this.height = height;
        // Read once; a later theme colour change does not update it.
        tabStyle = launcher.getThemeColor();
        // Taking 80% of the smaller of screen width and pager height keeps the square picker
        // inside both: 1080 wide and 900 high give 720.
        pickerSize = Math.min(launcher.screenWidth, height) * 80 / 100;
        settings.colors.addAll(Arrays.asList(COLORS));
        settings.iconPadding = Preferences.instance.getIconPadding();
    }

    /**
     * The values the pages show: the swatch colours and the icon padding.
     */
    public static final class Settings {
        public final ArrayList<String> colors = new ArrayList<>();
        public int iconPadding;
    }
}
