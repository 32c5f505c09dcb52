/*
 * Robolectric tests for the home screen's page 0: battery gauge, analog clock, date wheel,
 * brightness buttons, widget taps, home gestures, dock cells and the sliding all-apps panel. setUp
 * registers one extra launchable app in the shadow package manager, so the dock and the app list
 * hold a known entry, and handles() adds whatever system screens a test expects to open. Gestures
 * are built from MotionEvents that share one down time, and the main looper is advanced past the
 * detectors' timeouts. Launches are checked through the application's started-activity queue, and
 * system settings through the content resolver.
 */
package app.home.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import actions.ActionClickListener;
import app.dialer.DockPanelBuilder;
import app.index.SectionIndexView;
import app.model.AppEntry;
import app.util.TextStyler;
import app.widget.AnalogClockView;
import app.widget.BatteryGauge;
import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import core.GestureTouchListener;

/** The dock page, each part driven from the started Launcher's page 0. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h1920dp-port-mdpi")
public class DockPageTest {
    /**
     * Package of the fake app that setUp makes launchable.
     */
    private static final String NOTES = "com.example.notes";
    private Context app;
    private ShadowPackageManager packages;
    private Launcher launcher;
    private DockPanelBuilder dock;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shadow lets activities and intent filters be registered, so intents resolve as if
        // those apps were installed.
        packages = shadowOf(app.getPackageManager());
        // One more launchable app beside the launcher itself.
        handles(new ComponentName(NOTES, NOTES + ".Main"), Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
    }

    private void handles(ComponentName component, String action, String category) {
        // The activity is declared before its filter is attached. A null category gives an
        // action-only filter, as the system-screen overload needs.
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        if (category != null) {
            filter.addCategory(category);
        }
        packages.addIntentFilterForActivity(component, filter);
    }

    private void handles(String action) {
        // A made-up system package, with the action string as the class name, is enough for an
        // action-only intent to resolve.
        handles(new ComponentName("com.example.system", action), action, null);
    }

    private void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        dock = launcher.panelBuilder;
        // 500 ms lets attach-time refreshes and posted layout finish.
        idle(500);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent nextStarted() {
        // Pops the oldest started intent, or returns null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void touch(View view, int action, long down, float x, float y) {
        // Every event of a gesture carries the same down time, so detectors treat the events as
        // one gesture. The event time is the current uptime.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap at (x, y) of the view, then the double-tap wait that confirms it as a single tap. */
    private static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, x, y);
        touch(view, MotionEvent.ACTION_UP, down, x, y);
        // 400 ms is longer than the platform's 300 ms double-tap timeout, so the tap is confirmed
        // as a single tap before the caller checks.
        idle(400);
    }

    /** A finger moved from (x, y) by (dx, dy) in ten steps of 10 ms, then lifted. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, x, y);
        for (int i = 1; i <= 10; i++) {
            // The moves are spaced 10 ms apart, so the whole drag takes 100 ms and velocity
            // tracking sees a fast fling.
            SystemClock.sleep(10);
            touch(view, MotionEvent.ACTION_MOVE, down, x + dx * i / 10, y + dy * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, down, x + dx, y + dy);
        idle(400);
    }

    private View plusButton() {
        // The plus and minus buttons are the rotating icon's siblings at index 1 and 2.
        return ((ViewGroup) dock.rotatingIcon.getParent()).getChildAt(1);
    }

    private View minusButton() {
        return ((ViewGroup) dock.rotatingIcon.getParent()).getChildAt(2);
    }

    private int brightness() {
        // Returns -1 when the system setting was never written.
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /** The system reports the level (percent) and the plug; 0 is unplugged. */
    private void battery(int level, int plugged) {
        // Both the BatteryManager property and a sticky ACTION_BATTERY_CHANGED are set, so either
        // way of reading the level sees the same value. Because the broadcast is sticky, a
        // receiver registered by a later start() still gets it.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // idle(0) delivers the broadcast to registered receivers without moving the clock.
        idle(0);
    }

    @Test
    public void batteryGaugeFollowsTheSystemLevelAndCharging() {
        // The refresh after attach redraws the gauge with what it read.
        start();
        // The refresh after attach invalidates the gauge even before any broadcast arrives.
        assertTrue(shadowOf(Launcher.panelRefs.batteryView).wasInvalidated());
        battery(73, 0);
        // Starting after the level is set shows that the gauge reads the sticky state when it
        // registers.
        start();
        BatteryGauge gauge = Launcher.panelRefs.batteryView;
        assertEquals(73, gauge.percent);
        // The flag is cleared, so the next check proves that the broadcast alone redrew the gauge.
        shadowOf(gauge).clearWasInvalidated();
        battery(41, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(41, gauge.percent);
        // A non-zero plug value selects the charging icon.
        assertEquals(R.drawable.battery_charge_90degree_rotated, shadowOf(gauge.batteryIcon).getCreatedFromResId());
        assertTrue(shadowOf(gauge).wasInvalidated());
        battery(90, 0);
        assertEquals(90, gauge.percent);
        assertEquals(R.drawable.battery_discharge_90degree_rotated, shadowOf(gauge.batteryIcon).getCreatedFromResId());
    }

    @Test
    public void clockShowsTheTimeAndTicksOnlyWhileAttached() {
        start();
        AnalogClockView clock = Launcher.panelRefs.clockView;
        // Index 1 holds the minute hand's angle, at 6 degrees per minute.
        float minuteAngle = clock.getSecondsInDegree()[1];
        float expected = Calendar.getInstance().get(Calendar.MINUTE) * 6;
        // The 7 degree tolerance allows for the minute changing between the two reads. The 353
        // branch covers wrapping past 360, for example 354 against 0.
        assertTrue(Math.abs(minuteAngle - expected) < 7 || Math.abs(minuteAngle - expected) > 353);
        idle(1000);
        // After a second the ticker is still posted, so the clock keeps itself ticking.
        assertTrue(clock.handler.hasCallbacks(clock.ticker));
        ((ViewGroup) clock.getParent()).removeView(clock);
        // Once detached and idle past a tick, no callback is left, so the clock stops when it
        // leaves the window.
        idle(1100);
        assertFalse(clock.handler.hasCallbacks(clock.ticker));
    }

    @Test
    public void dateWheelShowsToday() {
        start();
        java.util.Date now = Calendar.getInstance().getTime();
        // The day and month names are English and the month is capitalised, while the day of the
        // month is two digits in the default locale.
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now), Launcher.panelRefs.weekView.todayDay);
        assertEquals(TextStyler.capitalize(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(now)), Launcher.panelRefs.weekView.monthName);
        assertEquals(new SimpleDateFormat("dd", Locale.getDefault()).format(now), Launcher.panelRefs.weekView.dayOfMonth);
    }

    @Test
    public void brightnessButtonsStepTheSystemLevelWindowAndGauge() {
        // The level is seeded before start(), so the buttons step from 100.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        start();
        plusButton().performClick();
        // One press steps the system value by 25.
        assertEquals(125, brightness());
        // The window brightness is the level as a fraction of 255.
        assertEquals(125 / 255f, launcher.getWindow().getAttributes().screenBrightness, 0.001f);
        // The gauge sweep is that fraction of 55 degrees, so 125 / 255 * 55 ≈ 26.96.
        assertEquals(125 / 255f * 55, dock.rotatingIcon.sweep, 0.01f);
        minusButton().performClick();
        assertEquals(100, brightness());
    }

    @Test
    public void brightnessStaysWithin25And255() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 240);
        start();
        plusButton().performClick();
        // 240 + 25 = 265 is clamped to 255.
        assertEquals(255, brightness());
        for (int i = 0; i < 10; i++) {
            minusButton().performClick();
        }
        // Ten steps down from 255 would reach 5, but the level stops at 25.
        assertEquals(25, brightness());
    }

    @Test
    public void brightnessWithoutWritePermissionOpensThePermissionScreen() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        // Denying the WRITE_SETTINGS app op makes the button ask for permission instead of
        // writing.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        start();
        plusButton().performClick();
        Intent started = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.getAction());
        // The permission screen is opened for this package.
        assertEquals("package:" + app.getPackageName(), started.getDataString());
        // Nothing was written while the permission was denied.
        assertEquals(100, brightness());
    }

    @Test
    public void widgetTapsOpenTheirScreensAndLongPressBindsTheClock() {
        // Handlers for each screen are registered so their intents resolve; unresolved intents
        // would not be started.
        handles("android.intent.action.SHOW_ALARMS");
        handles("android.intent.action.POWER_USAGE_SUMMARY");
        handles(Settings.ACTION_WIRELESS_SETTINGS);
        handles(Settings.ACTION_DISPLAY_SETTINGS);
        handles(new ComponentName("com.example.calendar", "Main"), Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
        start();
        View clock = Launcher.panelRefs.clockView;
        tap(clock, clock.getWidth() / 2f, clock.getHeight() / 2f);
        assertEquals("android.intent.action.SHOW_ALARMS", nextStarted().getAction());
        View battery = Launcher.panelRefs.batteryView;
        tap(battery, battery.getWidth() / 2f, battery.getHeight() / 2f);
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", nextStarted().getAction());
        // The signal widget is the fourth child of the battery view's grandparent.
        View signal = ((ViewGroup) battery.getParent().getParent()).getChildAt(3);
        tap(signal, signal.getWidth() / 2f, signal.getHeight() / 2f);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
        // A tap 20 px from the left edge hits the part of the rotating icon that opens display
        // settings.
        tap(dock.rotatingIcon, 20, dock.rotatingIcon.getHeight() / 2f);
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, nextStarted().getAction());
        View wheel = Launcher.panelRefs.weekView;
        tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        // The calendar is reached through a main intent whose selector carries the calendar
        // category.
        assertTrue(nextStarted().getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
        long down = SystemClock.uptimeMillis();
        touch(clock, MotionEvent.ACTION_DOWN, down, 50, 50);
        idle(1000);
        // The down is held for 1000 ms with no up, past the long-press timeout, so the clock asks
        // for an app to bind.
        assertEquals(Intent.ACTION_PICK_ACTIVITY, nextStarted().getAction());
    }

    @Test
    public void homeGesturesOpenThePanelAndTurnPages() {
        start();
        View root = dock.rootLayout;
        // A 500 px drag upward from the middle of the page opens the panel; the drag back down
        // closes it.
        drag(root, 600, 1000, 0, -500);
        assertEquals(PanelState.EXPANDED, launcher.slidingLayout.getPanelState());
        drag(root, 600, 500, 0, 500);
        assertEquals(PanelState.COLLAPSED, launcher.slidingLayout.getPanelState());
        // A double tap goes home from anywhere: the panel shuts and page 0 shows.
        launcher.performGesture(1);
        // Page 1 is shown first, so the return to page 0 can be observed.
        launcher.homePager.setCurrentItem(1, false);
        // Two down-up pairs 100 ms apart fall within the double-tap timeout.
        for (int i = 0; i < 2; i++) {
            long down = SystemClock.uptimeMillis();
            touch(root, MotionEvent.ACTION_DOWN, down, 600, 1000);
            touch(root, MotionEvent.ACTION_UP, down, 600, 1000);
            idle(100);
        }
        assertEquals(PanelState.COLLAPSED, launcher.slidingLayout.getPanelState());
        assertEquals(0, launcher.homePager.getCurrentItem());
    }

    @Test
    public void gesturesAreClassifiedByTheirDominantAxisDistanceAndSpeed() {
        StringBuilder seen = new StringBuilder();
        GestureTouchListener listener = new GestureTouchListener(app) {
            @Override public void onSwipeUp() { seen.append('U'); }
            @Override public void onSwipeDown() { seen.append('D'); }
            @Override public void onSwipeLeft() { seen.append('L'); }
            @Override public void onSwipeRight() { seen.append('R'); }
        };
        // The arguments are read as distance x, distance y, speed x and speed y. The larger
        // distance picks the axis, so (200, -250) counts as an upward swipe.
        assertTrue(listener.onSwipe(300, 20, 1000, 0));
        assertTrue(listener.onSwipe(-300, 20, -1000, 0));
        assertTrue(listener.onSwipe(200, -250, 0, -1000));
        assertTrue(listener.onSwipe(20, 300, 0, 1000));
        // Too short a distance is rejected, however fast the swipe.
        assertFalse(listener.onSwipe(80, 0, 1000, 0));
        // Enough distance at too low a speed is rejected as well.
        assertFalse(listener.onSwipe(0, 300, 0, 50));
        // The order shows that each accepted swipe called exactly one callback.
        assertEquals("RLUD", seen.toString());
    }

    @Test
    public void dockCellsOpenTheirAppsAndEmptySlotsDoNothing() {
        start();
        // The dock has eight slots, filled from the launchable apps, with the fake app somewhere
        // among them.
        assertEquals(8, launcher.dockApps.size());
        int slot = 0;
        // The loop scans for the fake app's slot. It depends on that app being placed, otherwise
        // get() runs past the end.
        while (!NOTES.equals(launcher.dockApps.get(slot).packageName)) {
            slot++;
        }
        // Slot order is bottom bar children 1 to 4, then the four corner cells. Bottom bar child 0
        // is the apps bar.
        View[] cells = {dock.bottomBar.getChildAt(1), dock.bottomBar.getChildAt(2), dock.bottomBar.getChildAt(3),
                dock.bottomBar.getChildAt(4), dock.topLeftCell.getChildAt(0), dock.topRightCell.getChildAt(0),
                dock.bottomLeftCell.getChildAt(0), dock.bottomRightCell.getChildAt(0)};
        cells[slot].performClick();
        assertEquals(NOTES, nextStarted().getComponent().getPackageName());
        // With only two launchable apps, the last slot is empty.
        assertNull(launcher.dockApps.get(7));
        cells[7].performClick();
        // Tapping an empty cell starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void settingsButtonOpensSettingsAndAppsBarOpensThePanel() {
        start();
        ViewGroup settingsButton = (ViewGroup) dock.rootLayout.getChildAt(0);
        settingsButton.getChildAt(0).performClick();
        assertTrue(ActionClickListener.settingsScreen.isAttachedToWindow());
        // The settings are closed through the static method, so the apps bar is tapped with the
        // screen already shut.
        ActionClickListener.closeSettings();
        dock.bottomBar.getChildAt(0).performClick();
        assertEquals(PanelState.EXPANDED, launcher.slidingLayout.getPanelState());
    }

    @Test
    public void allAppsPanelDragsOpenFadesAndOpensTheTappedApp() {
        start();
        View seat = launcher.findViewById(R.id.dockSeat);
        // When collapsed, the part of the panel still visible, from its top to the layout's
        // bottom, is exactly the dock's height.
        assertEquals(launcher.dockHeight, launcher.slidingLayout.getHeight() - launcher.slidingLayout.getChildAt(1).getTop());
        // A fast 1200 px drag up from near the bottom opens the panel.
        drag(launcher.slidingLayout, 300, 1900, 0, -1200);
        assertEquals(PanelState.EXPANDED, launcher.slidingLayout.getPanelState());
        assertEquals(1f, launcher.allAppsLayout.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, seat.getVisibility());
        // Expanded, the panel is fully opaque, the dock seat is hidden and the panel's top is 0.
        assertEquals(0, launcher.slidingLayout.getChildAt(1).getTop());

        SectionIndexView section = null;
        ViewGroup column = launcher.panelHelper.column;
        // Every column child is assumed to be a SectionIndexView, and the last one whose first
        // entry is the fake app is kept.
        for (int i = 0; i < column.getChildCount(); i++) {
            SectionIndexView view = (SectionIndexView) column.getChildAt(i);
            if (NOTES.equals(((AppEntry) view.sections.get(0)).packageName)) {
                section = view;
            }
        }
        assertTrue(section.getHeight() > 0);
        // The tap lands 10 px inside the index column, halfway down the first row.
        tap(section, section.indexLeft + 10, section.sectionHeight / 2f);
        assertEquals(NOTES, nextStarted().getComponent().getPackageName());

        // Dragging down from near the top closes the panel, fades it out and shows the seat again.
        drag(launcher.slidingLayout, 300, 100, 0, 1200);
        assertEquals(PanelState.COLLAPSED, launcher.slidingLayout.getPanelState());
        assertEquals(0f, launcher.allAppsLayout.getAlpha(), 0f);
        assertEquals(View.VISIBLE, seat.getVisibility());
    }
}
