/*
 * Routes slider values by code. Only code 5 stores them in the preferences; any other code drops
 * them.
 */
package app.theme;

import core.Preferences;

/**
 * Receives the icon-padding slider's changes. Code 5 (the theme pages) stores the value, which the
 * dock cells read when they are built.
 */
public final class IconPaddingListener {
    public final int code;

    public IconPaddingListener(Object target, int code) {
        this.code = code;
    }

    public final void onIconPaddingChange(int value) {
        switch (code) {
            case 5:
                Preferences.instance.setIconPadding(value);
                break;
            default:
                break;
        }
    }
}
