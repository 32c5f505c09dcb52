/*
 * Builds a black ScrollView inside the host with a vertical column in it, then walks the app list
 * once. A new section starts whenever the first-letter key changes, and the finished one is
 * flushed at that point. Each section becomes a SectionIndexView whose sizes and paints are set
 * directly from the screen width before its apps and letter are passed in a parameter map. This
 * helper is the click listener of every section and launches the tapped app by package.
 */
package app.home.pages;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lw.highstyletablauncher.Launcher;

import java.util.ArrayList;
import java.util.HashMap;

import app.index.SectionClickListener;
import app.index.SectionIndexView;
import app.model.AppEntry;
import app.util.TextStyler;

/**
 * Fills the host (the all-apps layout) with the launchable apps, sorted by label and grouped under
 * their first letter: one SectionIndexView per letter, stacked in a scrolling column. A tap on an
 * app opens it.
 */
public final class SlidingPanelHelper implements SectionClickListener {
    public final LinearLayout column;

    public SlidingPanelHelper(RelativeLayout host) {
        Launcher launcher = Launcher.instance;
        ScrollView scrollView = new ScrollView(launcher);
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Opaque, so the list fades in over the dock instead of mixing with it.
        scrollView.setBackgroundColor(Color.BLACK);
        host.addView(scrollView);
        column = new LinearLayout(launcher);
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String letter = null;
        ArrayList<AppEntry> section = null;
        // Only consecutive entries are merged, so apps must arrive ordered by label; otherwise one
        // letter yields several sections.
        for (AppEntry entry : launcher.loadApps()) {
            // Empty labels and labels that start with something other than a letter share the key
            // "#". For example, "maps" is keyed as M and "7-Zip" as #.
            String first = entry.label.length() > 0 && Character.isLetter(entry.label.charAt(0))
                    ? String.valueOf(entry.label.charAt(0)).toUpperCase() : "#";
            if (!first.equals(letter)) {
                // Flushes the finished section. On the first app the section is still null, so
                // addSection does nothing.
                addSection(section, letter);
                letter = first;
                section = new ArrayList<>();
            }
            section.add(entry);
        }
        // Flushes the last section. With no apps at all, it receives null and adds nothing.
        addSection(section, letter);
    }

    // One lettered block of rows; sizes follow the screen width (a row is a tenth of it).
    public final void addSection(ArrayList<AppEntry> apps, String letter) {
        if (apps == null) {
            return;
        }
        Launcher launcher = Launcher.instance;
        SectionIndexView view = new SectionIndexView(launcher);
        view.viewWidth = launcher.screenWidth;
        // For example, width 1080 gives itemSize 108, itemGap 27, topOffset 13, sectionHeight 134,
        // indexLeft 108 and indexWidth 972.
        view.itemSize = launcher.screenWidth / 10;
        view.itemGap = view.itemSize / 4;
        view.topOffset = view.itemSize / 8;
        view.sectionHeight = view.itemSize + view.topOffset * 2;
        view.indexLeft = view.itemSize;
        view.indexWidth = view.viewWidth - view.indexLeft;
        view.cellBounds = new RectF();
        view.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        view.titlePaint = textPaint(Paint.Align.CENTER);
        view.subtitlePaint = textPaint(Paint.Align.LEFT);
        view.countPaint = textPaint(Paint.Align.CENTER);
        column.addView(view, new LinearLayout.LayoutParams(view.viewWidth, 0));
        HashMap<String, Object> params = new HashMap<>();
        // setApps receives the section's apps and letter under these two keys.
        params.put("SECTION_LIST", apps);
        params.put("SECTION_ALPHABET", letter);
        view.setApps(params);
        view.setOnClickListener(this);
    }

    /**
     * Shared by the three text paints: anti-aliased white text with the given alignment.
     */
    public static TextPaint textPaint(Paint.Align align) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(align);
        return paint;
    }

    @Override
    public final void onSectionClick(AppEntry entry) {
        // Only the package name is passed to the launch.
        TextStyler.launchApp(entry.packageName);
    }
}
