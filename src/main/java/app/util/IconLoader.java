/*
 * Fetches one activity icon through the package manager of Launcher.context.
 */
package app.util;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lw.highstyletablauncher.Launcher;

/**
 * Loads app icons from the package manager.
 */
public final class IconLoader {

    /** The icon of the activity, or null when the app is not installed. */
    public static Drawable getIcon(String packageName, String activityName) {
        try {
            // Looks up the exact activity component, so an app that is installed but no longer has
            // that activity also yields null.
            return Launcher.context.getPackageManager().getActivityIcon(new ComponentName(packageName, activityName));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
