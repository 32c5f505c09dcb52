/*
 * Maps a picked hex to an action by code. Only code 14 acts, passing the hex to
 * Launcher.instance.setThemeColor; other codes ignore the pick.
 */
package app.theme;

import com.lw.highstyletablauncher.Launcher;

/**
 * Listener of the colour picker; code selects the action. 14: a swatch of the theme pages' colour
 * picker was picked, so it becomes the theme colour (stored and applied to every registered view).
 */
public final class ThemeColorListener implements ColorPickerView.OnColorSelectListener {
    public final int code;

    public ThemeColorListener(Object target, int code) {
        this.code = code;
    }

    @Override
    public final void onColorSelected(String hex) {
        switch (code) {
            case 14:
                Launcher.instance.setThemeColor(hex);
                break;
            default:
                break;
        }
    }
}
