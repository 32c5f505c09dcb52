/*
 * Keeps the varargs array as passed, so a caller's own array and colors are one object.
 */
package palette;

/**
 * One colour set of a theme, e.g. the two ends of a gradient. Colours are 6 hex digits without
 * '#'.
 */
public final class ColorTheme {
    public final String[] colors;

    public ColorTheme(String... colors) {
        this.colors = colors;
    }
}
