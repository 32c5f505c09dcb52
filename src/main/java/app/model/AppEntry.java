/*
 * A plain mutable holder with public fields. badgeCount is a boxed Integer, so it stays null until
 * it is set.
 */
package app.model;

/**
 * One launchable app: its package, launcher activity and label. badgeCount is filled in when
 * the app is drawn.
 */
public final class AppEntry {
    public String packageName;
    public String activityName;
    public CharSequence label;
    public Integer badgeCount;
}
