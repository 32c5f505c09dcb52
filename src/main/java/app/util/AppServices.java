/*
 * A single, eagerly created instance exposes one mutable preferences field, which stays null until
 * something assigns it.
 */
package app.util;

import core.Preferences;

/**
 * Shared services of the launcher: its settings. The Launcher sets preferences when it starts.
 */
public final class AppServices {
    private static final AppServices instance = new AppServices();

    public Preferences preferences;

    public static AppServices get() {
        return instance;
    }
}
