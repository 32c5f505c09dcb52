/*
 * Sets up everything the home screen shares, through static fields (instance, context, panelRefs)
 * and public fields, then hands the pages to a ViewPager. onCreate keeps a fixed order: sizes,
 * then settings, theme colour and typeface, then dock slots and the view registry, and only then
 * the page builders. That order matters because a view registering in ViewRegistry reads the
 * colour and typeface back from Launcher.instance at once. After that, the battery broadcast,
 * resume, the chooser result and the gesture codes of GestureTouchListener act on views that are
 * already built.
 */
package com.lw.highstyletablauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lw.highstyletablauncher.customkeyboard.CustomKeyboardView1;
import com.lw.highstyletablauncher.customkeyboard.CustomKeyboardView2;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import app.dialer.DockPanelBuilder;
import app.home.pages.LauncherPagesAdapter;
import app.model.AppEntry;
import app.theme.ColorMode;
import app.util.AppServices;
import app.util.AppState;
import core.Preferences;
import app.home.pages.SlidingPanelHelper;
import app.dialer.TabPageViews;

/**
 * The home screen. It measures the screen, loads the settings, theme colour, typeface and dock
 * apps, and shows the home pager: page 0 the dock with the sliding all-apps panel, page 1 the tab
 * page. Every size the other classes use is read from here.
 */
public final class Launcher extends AppCompatActivity {
    // Request codes of the app chooser opened by a long press on the clock or battery widget
    public static final int BIND_CLOCK = 1;
    public static final int BIND_BATTERY = 2;

    /**
     * Set at the start of onCreate. Other classes reach the launcher only through this field, so
     * it always names the most recently created launcher.
     */
    public static Launcher instance;
    public static Context context;
    /**
     * Created in onCreate before the receiver is registered and before onResume can run, so the
     * callbacks below never see it null.
     */
    public static ViewRegistry panelRefs;

    public int screenWidth;
    public int screenHeight;
    public int padding;
    public int basePadding;
    public int margin;
    public int baseUnit;
    public int dockHeight;
    public int lastPageIndex;
    public float density;
    public boolean showBadgeCount;
    public String accentColor;
    /** Eight dock slots: 0..3 the bottom bar, 4..7 the corner cells; null is an empty slot. */
    public ArrayList<AppEntry> dockApps;
    public ArrayList pages;
    public DockPanelBuilder panelBuilder;
    public SlidingUpPanelLayout slidingLayout;
    public RelativeLayout allAppsLayout;
    public SlidingPanelHelper panelHelper;
    public ViewPager homePager;

    public Preferences prefs;
    public String themeColor;
    public Typeface typeface;

    /** Hands each battery change the system sends to the dock's battery gauge. */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (panelRefs.batteryView != null) {
                panelRefs.batteryView.refreshBattery();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are built anew from the settings each time, so no saved state (an earlier
        // launcher's tab fragments above all) is restored beside them.
        super.onCreate(null);
        instance = this;
        context = getApplicationContext();

        // The sizes below are integer shares of these pixel counts.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        // Spacing units from the width, as in the examples at width 1080: padding 20
        // (DockPanelBuilder, LauncherPagesAdapter), basePadding 8 (NoteEditorFragment), margin
        // and baseUnit 18, the 1/60 unit of the fragments.
        padding = screenWidth / 54;
        basePadding = screenWidth / 135;
        margin = screenWidth / 60;
        baseUnit = screenWidth / 60;
        // The pages leave the bottom seventh of the screen to the dock.
        dockHeight = screenHeight / 7;

        prefs = new Preferences(this);
        Preferences.instance = prefs;
        AppServices.get().preferences = prefs;
        themeColor = prefs.getThemeColor();
        // The accent follows the theme colour (DockPanelBuilder.secondaryHex equals primaryHex).
        accentColor = themeColor;
        showBadgeCount = true;
        // Loaded from the app's assets; createFromAsset throws if the font file cannot be read.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Alata-Regular.ttf");
        // The first eight apps; slots beyond the installed apps stay empty.
        ArrayList<AppEntry> apps = loadApps();
        dockApps = new ArrayList<>();
        // Example: with five installed apps, slots 0 to 4 get the first five by name and slots 5
        // to 7 stay null.
        for (int i = 0; i < 8; i++) {
            dockApps.add(i < apps.size() ? apps.get(i) : null);
        }

        // A fresh registry replaces the static one, so views registered by an earlier launcher are
        // no longer themed.
        panelRefs = new ViewRegistry();
        // The new tab page opens on tab 0, whose highlight the tab bar takes first.
        ColorMode.current = 0;
        AppState.current = this;
        DockPanelBuilder.tabPageViews = new TabPageViews(this);
        panelBuilder = new DockPanelBuilder(this, this, prefs);
        pages = new ArrayList();
        homePager = new ViewPager(this);
        homePager.setId(View.generateViewId());
        homePager.setAdapter(new LauncherPagesAdapter(this));
        setContentView(homePager);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the last known
        // state soon after registering. Until the gauge is in panelRefs, each delivery is skipped.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The week wheel shows today; the day may have changed while the launcher was away.
        if (panelRefs.weekView != null) {
            // The date is refreshed before invalidate, so the redraw uses the new day.
            panelRefs.weekView.refreshDate();
            panelRefs.weekView.invalidate();
        }
    }

    /** The launchable apps, sorted by name. */
    public final ArrayList<AppEntry> loadApps() {
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Every activity that declares MAIN and LAUNCHER. With none, the list is empty and all
        // eight dock slots stay null.
        List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
        // Sorting by the loaded labels happens before mapping, so the dock slot order follows the
        // alphabetical order of the labels.
        infos.sort(new ResolveInfo.DisplayNameComparator(pm));
        ArrayList<AppEntry> apps = new ArrayList<>();
        for (ResolveInfo info : infos) {
            AppEntry app = new AppEntry();
            app.packageName = info.activityInfo.packageName;
            app.activityName = info.activityInfo.name;
            app.label = info.loadLabel(pm);
            apps.add(app);
        }
        return apps;
    }

    /** The app picked in the chooser of TextStyler.bindWidgetApp becomes the one its widget opens. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the settings as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only the package of the picked component is kept, and the flag marks that one was
        // chosen. Other request codes store nothing.
        String pkg = data.getComponent().getPackageName();
        if (requestCode == BIND_CLOCK) {
            prefs.putString(R.string.pref_key__default_clock_activity_pkg, pkg);
            prefs.putBoolean(R.string.pref_key__is_default_clock_changed, true);
        } else if (requestCode == BIND_BATTERY) {
            prefs.putString(R.string.pref_key__default_battery_activity_pkg, pkg);
            prefs.putBoolean(R.string.pref_key__is_default_battery_changed, true);
        }
    }

    /** Six hex digits without '#'. */
    public final String getThemeColor() {
        return themeColor;
    }

    /** Stores the colour and recolours every registered view and the keyboards. */
    public final void setThemeColor(String hex) {
        prefs.setThemeColor(hex);
        // The field is set before applyTheme, which reads the colour back through getThemeColor.
        // In the reverse order the views would be repainted with the old colour.
        themeColor = hex;
        accentColor = hex;
        panelRefs.applyTheme();
        // The keyboards keep the colour in static fields, so it also holds for keyboards built
        // later.
        CustomKeyboardView1.setColor(hex);
        CustomKeyboardView2.setColor(hex);
    }

    public final String getAccentColor() {
        return accentColor;
    }

    public final Typeface getTypeface() {
        return typeface;
    }

    /** The text size setting as sp added to every text: 0 small, 2 medium, 4 large. */
    public final int getFontSizeOffset() {
        return prefs.getTextSizeMode();
    }

    /**
     * The same value as padding, 1/54 of the screen width.
     */
    public final int getCellSpacing() {
        return padding;
    }

    /** The side of a dock corner cell (DockPanelBuilder), the size tile views are drawn at. */
    public final int getTileSize() {
        // Example: width 1080 and padding 20 give 3240 / 8 = 405, then 405 / 2 = 202 in integer
        // division, minus 40 = 162.
        return screenWidth * 3 / 8 / 2 - padding * 2;
    }

    /**
     * 1 swipe up opens the all-apps panel, 4 swipe down closes it, 2 swipe left shows the next
     * home page, 3 swipe right the previous one, 5 double tap goes home: panel closed, page 0.
     */
    public final void performGesture(int code) {
        // slidingLayout is assigned outside this class and must be set before codes 1, 4 or 5
        // arrive. ViewPager clamps the item, so code 2 on the last page and code 3 on page 0 do
        // nothing. Unknown codes are ignored.
        switch (code) {
            case 1:
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            case 2:
                homePager.setCurrentItem(homePager.getCurrentItem() + 1);
                break;
            case 3:
                homePager.setCurrentItem(homePager.getCurrentItem() - 1);
                break;
            case 4:
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
            case 5:
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                homePager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    /**
     * A settings page (HeaderPage) was built over the home screen: the all-apps panel is closed so
     * that the dock is what shows when the page goes away.
     */
    public final void onPageCreated() {
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
