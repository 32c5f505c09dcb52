/*
 * Holds pages in a static list that outlives any single adapter instance.
 */
package app.theme;

import java.util.ArrayList;

/**
 * The pages of the theme pager (colour picker, icon padding). Static, so the adapter that built
 * them last owns the list.
 */
public final class ThemeCache {
    public static final ArrayList pages = new ArrayList();
}
