/*
 * Builds the data of the colour themes pager from three fixed palettes. For AppListAdapter it
 * makes one ColorThemeState and one name per palette. For the preview and the step buttons it
 * makes a flat list of each set's first colour. The constructor preselects, in each palette, the
 * set whose first colour equals the current theme colour. The previous and next buttons move the
 * theme colour along that flat list through the launcher.
 */
package app.theme;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;

import palette.ColorTheme;
import palette.ColorThemeState;

import java.util.ArrayList;

/**
 * The colour themes pager (adapter mode 6): a list of palettes whose colour sets set the theme
 * colour when tapped, then a preview of the palettes' colours with previous and next buttons that
 * step the theme colour through them.
 */
public final class AppListFragment {
    // Three palettes of three colour sets; the first colour of a set is the theme colour it sets
    public static final String[][][] PALETTES = {
            {{"01fdd7", "0098ff"}, {"00e676", "1de9b6"}, {"76ff03", "c6ff00"}},
            {{"ff1744", "ff9100"}, {"f50057", "d500f9"}, {"ffea00", "ff6d00"}},
            {{"ffffff", "9e9e9e"}, {"b0bec5", "546e7a"}, {"d7ccc8", "795548"}}};
    public static final String[] NAMES = {"Cool", "Warm", "Neutral"};

    public final Launcher launcher;
    public final ArrayList pages = new ArrayList();
    // One ColorThemeState per palette, and its name at the same index
    public final ArrayList themeStates = new ArrayList();
    public final ArrayList themeValues = new ArrayList();
    // The theme colours the preview shows and the buttons step through
    public final ArrayList<String> previewColors = new ArrayList<>();
    public final int width;
    public LinearLayout container;
    public ColorPreviewView colorPreview;

    public AppListFragment(Launcher launcher) {
        this.launcher = launcher;
        width = launcher.screenWidth;
        String current = launcher.getThemeColor();
        for (int p = 0; p < PALETTES.length; p++) {
            ColorThemeState state = new ColorThemeState();
            for (int s = 0; s < PALETTES[p].length; s++) {
                state.themes.add(new ColorTheme(PALETTES[p][s]));
                // A palette with no matching set keeps the default selectedIndex of
                // ColorThemeState.
                if (PALETTES[p][s][0].equals(current)) {
                    state.selectedIndex = s;
                }
                // Ends with nine entries in palette order, the first colour of each set; for
                // example, index 3 is "ff1744".
                previewColors.add(PALETTES[p][s][0]);
            }
            themeStates.add(state);
            themeValues.add(NAMES[p]);
        }
    }

    /**
     * The previous and next buttons under the preview.
     */
    public final View createControls() {
        LinearLayout controls = new LinearLayout(launcher);
        controls.setGravity(Gravity.CENTER);
        int size = width / 8;
        // Runs twice, step -1 then 1, so the previous button is added first, on the left.
        for (int step = -1; step <= 1; step += 2) {
            ImageView button = new ImageView(launcher);
            button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            button.setPadding(size / 4, size / 4, size / 4, size / 4);
            button.setImageResource(R.drawable.arrow_left_white);
            // The arrow points left; turned round it points right for next.
            button.setRotation(step < 0 ? 0.0f : 180.0f);
            // Copied for the lambda, which needs an effectively final value.
            int direction = step;
            button.setOnClickListener(v -> stepThemeColor(direction));
            controls.addView(button);
        }
        return controls;
    }

    /**
     * Sets the theme colour to the preview colour before or after the current one, wrapping round.
     */
    public final void stepThemeColor(int direction) {
        int count = previewColors.size();
        // indexOf gives -1 when the theme colour is not one of the preview colours.
        int index = previewColors.indexOf(launcher.getThemeColor());
        // Adding count before the second modulo keeps the index non-negative. With 9 colours,
        // index 0 and direction -1 give (-1 % 9 + 9) % 9 = 8, the last colour, and index 8 and
        // direction 1 give 0. From -1, next gives 0 and previous gives 7.
        launcher.setThemeColor(previewColors.get(((index + direction) % count + count) % count));
    }
}
