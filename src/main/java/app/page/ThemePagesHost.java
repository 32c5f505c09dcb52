/*
 * Keeps the pages of one dock settings pager in a single untyped list.
 */
package app.page;

import java.util.ArrayList;

/**
 * Holds the pages of a dock settings pager: the dock page and the text-size page (adapter mode 1),
 * or the corner page and the page settings (adapter mode 4).
 */
public final class ThemePagesHost {
    public final ArrayList pages = new ArrayList();
}
