/*
 * TileViewFactory reads themes.get(selectedIndex), so an empty list or an out-of-range index
 * throws there.
 */
package palette;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of colour sets and the one chosen from it. selectedIndex must stay a valid index of
 * themes.
 */
public final class ColorThemeState {
    public final List<ColorTheme> themes = new ArrayList<>();
    public int selectedIndex;
}
