package app.util;

import core.Preferences;

/**
 * Shared services of the launcher: its settings and the icon loader. The Launcher sets
 * preferences when it starts.
 */
public final class AppServices {
    private static final AppServices instance = new AppServices();

    public Preferences preferences;
    public IconLoader iconLoader = new IconLoader();

    public static AppServices get() {
        return instance;
    }
}
