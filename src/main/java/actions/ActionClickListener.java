/*
 * Both actions go through the single Launcher.instance. The settings screen is built entirely in
 * code and kept in static fields, so only one can be open at a time. openSettings records the
 * current values, adds the layer to the activity content and registers a back callback;
 * closeSettings undoes each of these and compares against the recorded values. showTab swaps the
 * pager in the body and recolours the tab labels.
 */
package actions;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager.widget.ViewPager;

import app.home.pages.LauncherPagesAdapter;
import app.util.TextStyler;
import core.Preferences;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.page.ThemePagesHost;
import app.theme.AppListFragment;
import app.theme.ThemeFragment;

/**
 * Click listener of the dock buttons; code selects the action. 8 (the dock's "apps" bar) opens
 * the all-apps panel. 9 (the dock's settings button) opens the settings screen: a full-screen
 * layer over the launcher's content with a back button and one tab per settings pager, the tab's
 * pager below.
 * Back or the back button closes it; a changed text size or icon padding then builds the home
 * pages again.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Tab labels in order. Their index is what showTab receives, and the back button sits before
     * them in the tab row.
     */
    public static final String[] TABS = {"Dock · Text size", "Corners · Pages", "Colour", "Themes"};
    // The open settings screen and its back handler, or null
    public static LinearLayout settingsScreen;
    public static OnBackPressedCallback backCallback;
    // The text size and icon padding the home pages were built with when the screen opened
    public static int openTextSize, openIconPadding;

    /**
     * Selects the action: 8 or 9. Any other value makes a click do nothing.
     */
    public final int code;

    public ActionClickListener(int code) {
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 8:
                Launcher.instance.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            case 9:
                openSettings(Launcher.instance);
                break;
            default:
                break;
        }
    }

    public static void openSettings(Launcher launcher) {
        // Recorded before anything can change, so closeSettings can tell whether either value was
        // altered.
        openTextSize = Preferences.instance.getTextSizeMode();
        openIconPadding = Preferences.instance.getIconPadding();
        settingsScreen = new LinearLayout(launcher);
        settingsScreen.setOrientation(LinearLayout.VERTICAL);
        boolean dark = Preferences.instance.isDarkTheme();
        settingsScreen.setBackgroundColor(dark ? Color.BLACK : Color.WHITE);
        // Clickable, so touches stop here instead of reaching the home screen underneath.
        settingsScreen.setClickable(true);
        // For example, a 1200-pixel screen gives a 120-pixel tab row and a 120-pixel square back
        // button with 30 pixels of padding.
        int barHeight = launcher.screenHeight / 10;
        LinearLayout tabRow = new LinearLayout(launcher);
        tabRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        settingsScreen.addView(tabRow);
        FrameLayout body = new FrameLayout(launcher);
        // Zero height with weight 1 gives the body all the height left below the tab row.
        body.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        settingsScreen.addView(body);
        ImageView back = new ImageView(launcher);
        back.setLayoutParams(new LinearLayout.LayoutParams(barHeight, barHeight));
        back.setPadding(barHeight / 4, barHeight / 4, barHeight / 4, barHeight / 4);
        back.setImageResource(R.drawable.arrow_left_white);
        back.setColorFilter(dark ? Color.WHITE : Color.BLACK);
        back.setOnClickListener(v -> closeSettings());
        tabRow.addView(back);
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = new TextView(launcher);
            // Equal weights split the width that remains after the back button evenly among the
            // four tabs.
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tab.setGravity(Gravity.CENTER);
            tab.setText(TABS[i]);
            // Copied into an effectively final local, so each lambda captures its own tab's index.
            int index = i;
            tab.setOnClickListener(v -> showTab(launcher, tabRow, body, index));
            tabRow.addView(tab);
        }
        ((ViewGroup) launcher.findViewById(android.R.id.content)).addView(settingsScreen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Enabled from the start, so while the screen is open back presses go to closeSettings and
        // not to the activity.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeSettings();
            }
        };
        launcher.getOnBackPressedDispatcher().addCallback(backCallback);
        // Opens on the first tab; this call also sets the first tab colours.
        showTab(launcher, tabRow, body, 0);
    }

    /**
     * Builds the pager of tab index afresh (so it shows the stored settings) and marks its tab in
     * the theme colour.
     */
    public static void showTab(Launcher launcher, LinearLayout tabRow, FrameLayout body, int index) {
        // The old pager is dropped, so each tab switch builds a new one.
        body.removeAllViews();
        ViewPager pager = new ViewPager(launcher);
        if (index == 0) {
            pager.setAdapter(new LauncherPagesAdapter(new ThemePagesHost()));
        } else if (index == 1) {
            pager.setAdapter(new LauncherPagesAdapter(new ThemePagesHost(), 0));
        } else if (index == 2) {
            // Given the screen height less one tenth, which is the height left below the tab row.
            pager.setAdapter(new LauncherPagesAdapter(new ThemeFragment(launcher, launcher.screenHeight - launcher.screenHeight / 10), 0));
        } else {
            pager.setAdapter(new LauncherPagesAdapter(new AppListFragment(launcher), 0));
        }
        body.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Unselected tabs are white in the dark theme and black otherwise; the selected tab takes
        // the theme colour.
        String textHex = Preferences.instance.isDarkTheme() ? "FFFFFF" : "000000";
        for (int i = 0; i < TABS.length; i++) {
            // Child 0 is the back button.
            TextView tab = (TextView) tabRow.getChildAt(i + 1);
            TextStyler.applyTextStyle(tab, 14, launcher.getFontSizeOffset(),
                    i == index ? launcher.getThemeColor() : textHex, launcher.getTypeface(), 0);
        }
    }

    /**
     * Must only run while the screen is open. It dereferences both statics and then clears them.
     */
    public static void closeSettings() {
        ((ViewGroup) settingsScreen.getParent()).removeView(settingsScreen);
        backCallback.remove();
        settingsScreen = null;
        backCallback = null;
        // The home pages read both when they are built, so a change builds them again.
        if (openTextSize != Preferences.instance.getTextSizeMode() || openIconPadding != Preferences.instance.getIconPadding()) {
            // recreate rebuilds the activity; when neither value changed, this step is skipped.
            Launcher.instance.recreate();
        }
    }
}
