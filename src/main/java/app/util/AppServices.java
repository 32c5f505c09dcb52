package app.util;

import core.Preferences;

/**
 * Shared services of the launcher: its settings and the icon loader. The Launcher sets
 * preferences when it starts.
 */
public final class AppServices {
    private static AppServices instance;

    public Preferences preferences;
    public IconLoader iconLoader = new IconLoader();

    public static AppServices get() {
        if (instance == null) {
            instance = new AppServices();
        }
        return instance;
    }
}
