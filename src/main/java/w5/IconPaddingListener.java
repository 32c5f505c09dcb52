package w5;

import core.Preferences;

import v6.ThemeFragment;

/**
 * Receives the icon-padding slider's changes. Code 5 (the theme pages) stores the value, which the
 * dock cells read when they are built, and keeps the page's settings in step.
 */
public final class IconPaddingListener {
    public final Object target;
    public final int code;

    public IconPaddingListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    public final void onIconPaddingChange(int value) {
        switch (code) {
            case 5:
                Preferences.instance.setIconPadding(value);
                ((ThemeFragment) target).settings.iconPadding = value;
                break;
            default:
                break;
        }
    }
}
