/*
 * A static field, so every reader sees the last value written, with no instance needed.
 */
package app.theme;

/**
 * The selected tab of the tab page (0..4). TabAnimationListener writes it and IconView reads it
 * to decide which tab icon gets the theme colour.
 */
public final class ColorMode {
    public static int current;
}
