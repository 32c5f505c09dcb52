/*
 * Shows one row per palette state, pairing states and values by position. Each row has a name,
 * styled for the dark or light theme, then a gradient chip per colour set. A chip tap writes the
 * set's index into the shared ColorThemeState, makes the set's first colour the theme colour and
 * rebinds every row, so the white ring moves to the new chip in all palettes. Rows are built once
 * in onCreateViewHolder and filled on each bind.
 */
package app.theme;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.TextStyler;
import core.Preferences;

import com.lw.highstyletablauncher.Launcher;

import palette.ColorTheme;
import palette.ColorThemeState;

import java.util.ArrayList;

/**
 * One row per palette: its name, then a round chip per colour set. Tapping a chip selects that
 * set in the palette and makes its first colour the theme colour. The chip of the theme colour has
 * a white ring.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    /**
     * One ColorThemeState per row; values holds the row names at the same positions and must be at
     * least as long.
     */
    public final ArrayList states;
    public final ArrayList values;

    public AppListAdapter(ArrayList states, ArrayList values, int variant) {
        this.states = states;
        this.values = values;
    }

    @Override
    public final int getItemCount() {
        return states.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Launcher launcher = Launcher.instance;
        LinearLayout row = new LinearLayout(launcher);
        // Rows are 90% of the screen width wide and an eighth of it high, so 1080 px gives 972 by
        // 135.
        row.setLayoutParams(new RecyclerView.LayoutParams(launcher.screenWidth * 90 / 100, launcher.screenWidth / 8));
        row.setGravity(Gravity.CENTER_VERTICAL);
        return new Holder(row);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        Launcher launcher = Launcher.instance;
        ColorThemeState state = (ColorThemeState) states.get(position);
        holder.name.setText((String) values.get(position));
        String textHex = Preferences.instance.isDarkTheme() ? "FFFFFF" : "000000";
        TextStyler.applyTextStyle(holder.name, 16, launcher.getFontSizeOffset(), textHex, launcher.getTypeface(), 0);
        // Holders are recycled, so the chips of the row bound before are removed before this
        // palette's chips are added.
        holder.chips.removeAllViews();
        // Chips are a twelfth of the screen width, with a quarter of that as margin on each side:
        // 1080 px gives 90 px chips and 22 px margins.
        int size = launcher.screenWidth / 12;
        for (int i = 0; i < state.themes.size(); i++) {
            ColorTheme theme = state.themes.get(i);
            int[] colors = new int[theme.colors.length];
            for (int c = 0; c < colors.length; c++) {
                colors[c] = Color.parseColor("#" + theme.colors[c]);
            }
            GradientDrawable chipShape = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            chipShape.setShape(GradientDrawable.OVAL);
            // The colours are compared as strings, so the ring shows only when the stored theme
            // colour uses the same letter case as the palette entry.
            if (theme.colors[0].equals(launcher.getThemeColor())) {
                chipShape.setStroke(size / 10, Color.WHITE);
            }
            View chip = new View(launcher);
            LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(size, size);
            chipParams.setMargins(size / 4, 0, size / 4, 0);
            chip.setLayoutParams(chipParams);
            chip.setBackground(chipShape);
            // The lambda needs an effectively final copy of the loop index.
            int index = i;
            chip.setOnClickListener(v -> {
                state.selectedIndex = index;
                Launcher.instance.setThemeColor(theme.colors[0]);
                // Rebinds all rows, since the previous theme colour's ring may sit in another
                // palette's row.
                notifyDataSetChanged();
            });
            holder.chips.addView(chip);
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final LinearLayout chips;

        public Holder(LinearLayout row) {
            super(row);
            Launcher launcher = Launcher.instance;
            name = new TextView(launcher);
            name.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            name.setPadding(launcher.screenWidth / 30, 0, 0, 0);
            chips = new LinearLayout(launcher);
            row.addView(name);
            row.addView(chips);
        }
    }
}
