package com.google.android.gms.common.internal;

import com.lw.highstyletablauncher.Launcher;

import app.theme.ColorPickerView;

/**
 * Merged listener; code selects the original. 14: a swatch of the theme pages' colour picker was
 * picked, so it becomes the theme colour (stored and applied to every registered view).
 */
public final class t_2 implements ColorPickerView.OnColorSelectListener {
    public final int code;

    public t_2(Object target, int code) {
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
