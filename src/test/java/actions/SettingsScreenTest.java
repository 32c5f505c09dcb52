/*
 * Robolectric tests that start the Launcher on a 1200 x 1920 mdpi portrait screen, open settings
 * through the dock's first button, then tap tabs and controls. Results are checked through shared
 * static state: ActionClickListener.settingsScreen, ThemeCache.pages, Preferences.instance and
 * Launcher.instance with its panelRefs. Every test calls start() first, because openTab reads
 * ActionClickListener.settingsScreen, which exists only after the settings button has been
 * clicked. The short looper idles let posted layout and selection work finish before child indices
 * are read.
 */
package actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.header.HeaderRow;
import app.home.pages.LauncherPagesAdapter;
import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;
import app.widget.SlidingLineView;
import core.Preferences;
import app.theme.ThemeCache;
import app.theme.IconPaddingView;
import app.theme.ColorPickerView;
import app.theme.ColorPreviewView;
import palette.ColorThemeState;
import app.page.ThemePagesHost;
import app.theme.AppListFragment;
import app.theme.ThemeFragment;

/** The settings screen, each part driven from the started Launcher: settings button, tab, page, control. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h1920dp-port-mdpi")
public class SettingsScreenTest {
    /**
     * The activity built by the latest start(). A second start() replaces it, which the
     * persistence checks rely on.
     */
    private Launcher launcher;

    /** Starts the Launcher and taps the dock's settings button. */
    private Launcher start() {
        // setup() drives the activity through create, start and resume, so the dock is built
        // before the idle lets posted layout run.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        // The settings button is the dock root's first child. The clickable view is that button's
        // own first child.
        ViewGroup settingsButton = (ViewGroup) launcher.panelBuilder.rootLayout.getChildAt(0);
        settingsButton.getChildAt(0).performClick();
        return launcher;
    }

    private static void idle() {
        // Advances the paused main looper by 100 ms, running everything posted and any delayed
        // work that falls due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the settings tab (0 text size, 1 dock, 2 colour, 3 themes); returns its pager. */
    private ViewPager openTab(int tab) {
        ((ViewGroup) ActionClickListener.settingsScreen.getChildAt(0)).getChildAt(tab + 1).performClick();
        // The tap above starts counting at child 1 of the screen's first child, so tab 0 is child
        // 1. Idling lets the pager attach and lay out its pages.
        idle();
        // The body is the settings screen's second child, and its first child is the pager the
        // tapped tab filled.
        return (ViewPager) ((ViewGroup) ActionClickListener.settingsScreen.getChildAt(1)).getChildAt(0);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time equals the event time and the meta state is 0. The event is recycled once
        // it has been dispatched, because it is used only once.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, float x, float y) {
        // Down and up come at the same point with no idle between, so a click fires at once on the
        // up and nothing posted later runs before the caller's checks.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void settingsButtonShowsTheFourPageSetsAndBackClosesThem() {
        start();
        // Expected adapter sources by tab: the first two tabs are hosted by ThemePagesHost, the
        // colour tab by ThemeFragment and the themes tab by AppListFragment.
        Class<?>[] hosts = {ThemePagesHost.class, ThemePagesHost.class, ThemeFragment.class, AppListFragment.class};
        // Expected LauncherPagesAdapter.mode for tabs 0 to 3, in order.
        int[] modes = {1, 4, 5, 6};
        for (int tab = 0; tab < 4; tab++) {
            ViewPager pager = openTab(tab);
            LauncherPagesAdapter adapter = (LauncherPagesAdapter) pager.getAdapter();
            assertEquals(modes[tab], adapter.mode);
            assertTrue(hosts[tab].isInstance(adapter.source));
            // Both pages are attached and laid out over the body.
            assertEquals(2, pager.getChildCount());
            // The second page being as wide as the pager shows that it was measured to the full
            // body, not left at zero.
            assertEquals(pager.getWidth(), pager.getChildAt(1).getWidth());
            assertTrue(pager.getHeight() > 0);
            // A tab's name holds the headings of its pages, each after a back arrow.
            if (adapter.source instanceof ThemePagesHost) {
                for (Object page : ((ThemePagesHost) adapter.source).pages) {
                    View header = find((ViewGroup) page, HeaderRow.class);
                    if (header != null) {
                        assertTrue(((ViewGroup) header).getChildAt(0) instanceof ImageView);
                        String heading = ((TextView) ((ViewGroup) header).getChildAt(1)).getText().toString();
                        // The heading only has to occur somewhere in the tab's name, so one name
                        // can cover the headings of both its pages.
                        assertTrue(ActionClickListener.TABS[tab].contains(heading));
                    }
                }
            }
        }
        // Mode 6's list page holds one row per palette.
        RecyclerView list = (RecyclerView) ((ViewGroup) openTab(3).getChildAt(0)).getChildAt(0);
        // Every row is attached at once, so the RecyclerView's child count equals the number of
        // palette names at this screen size.
        assertEquals(AppListFragment.NAMES.length, list.getChildCount());
        // The screen is kept before closing, because closing sets
        // ActionClickListener.settingsScreen to null.
        View screen = ActionClickListener.settingsScreen;
        // The back arrow of the Pages heading closes the settings.
        ThemePagesHost host = (ThemePagesHost) ((LauncherPagesAdapter) openTab(1).getAdapter()).source;
        ((ViewGroup) find((ViewGroup) host.pages.get(1), HeaderRow.class)).getChildAt(0).performClick();
        // The settings view has been detached from the window as well as cleared from the static
        // field.
        assertNull(screen.getParent());
        assertNull(ActionClickListener.settingsScreen);
        // Nothing changed: the same home screen stays.
        assertSame(launcher, Launcher.instance);
    }

    @Test
    public void pickingASwatchRecoloursTheRegisteredViewsAndSurvivesARestart() {
        start();
        openTab(2);
        ColorPickerView picker = (ColorPickerView) find((ViewGroup) ThemeCache.pages.get(0), ColorPickerView.class);
        // Second swatch of the second row
        tap(picker, picker.gap + 1.5f * (picker.cell + picker.gap), picker.gap + 1.5f * (picker.cell + picker.gap));
        // The tap sits at gap + 1.5 * (cell + gap) on both axes: inside the second cell of each
        // axis, half a gap past its centre. It is expected to pick COLORS[8].
        String picked = ThemeFragment.COLORS[8];
        assertEquals(picked, launcher.getThemeColor());
        // The brightness gauge's label follows the theme colour, so recolouring reached a view
        // registered in panelRefs.
        assertEquals(picked, launcher.panelRefs.brightnessView.label);
        ColorPreviewView preview = ((AppListFragment) ((LauncherPagesAdapter) openTab(3).getAdapter()).source).colorPreview;
        assertEquals(picked, preview.themeHex);
        // A fresh Launcher has to read the colour back from storage. Because start() also replaces
        // the launcher field, the next line checks the new panel.
        assertEquals(picked, start().getThemeColor());
        assertEquals(picked, launcher.panelRefs.brightnessView.label);
    }

    @Test
    public void textSizeButtonsKeepOneCheckedStoreTheOffsetAndRestyleTheTitle() {
        start();
        ThemePagesHost host = (ThemePagesHost) ((LauncherPagesAdapter) openTab(0).getAdapter()).source;
        RadioGroup group = (RadioGroup) find((ViewGroup) host.pages.get(1), RadioGroup.class);
        CompoundButton small = (CompoundButton) group.getChildAt(0);
        CompoundButton medium = (CompoundButton) group.getChildAt(1);
        CompoundButton large = (CompoundButton) group.getChildAt(2);
        // Small is checked on a fresh install, before any mode has been stored.
        assertTrue(small.isChecked());
        medium.performClick();
        assertFalse(small.isChecked());
        assertFalse(large.isChecked());
        // The medium button stores text size mode 2, and the large button stores the offset 4
        // checked in the padding test.
        assertEquals(2, Preferences.instance.getTextSizeMode());
        TextView title = (TextView) find((ViewGroup) host.pages.get(1), TextView.class);
        // At mdpi one pixel is one dp, so the title's 24 px size applies the medium offset.
        assertEquals(24f, title.getTextSize(), 0.01f);
        // The next build checks medium.
        host = (ThemePagesHost) ((LauncherPagesAdapter) openTab(0).getAdapter()).source;
        group = (RadioGroup) find((ViewGroup) host.pages.get(1), RadioGroup.class);
        assertTrue(((CompoundButton) group.getChildAt(1)).isChecked());
        assertFalse(((CompoundButton) group.getChildAt(0)).isChecked());
    }

    @Test
    public void iconPaddingAndTextSizeShowOnTheHomePagesWhenSettingsClose() {
        start();
        openTab(2);
        IconPaddingView slider = (IconPaddingView) ((ViewGroup) ThemeCache.pages.get(1)).getChildAt(0);
        // The slider starts from the stored padding, not from a fixed default.
        assertEquals(Preferences.instance.getIconPadding(), slider.value);
        float radius = slider.getHeight() / 4f;
        // The track runs from radius to width - radius, and values map linearly onto it, so x6 is
        // where value 6 sits. Down at the left end, a move to x6 and an up there should settle on
        // exactly 6.
        float x6 = radius + (slider.getWidth() - 2 * radius) * 6 / IconPaddingView.MAX_PADDING;
        touch(slider, MotionEvent.ACTION_DOWN, radius, radius);
        touch(slider, MotionEvent.ACTION_MOVE, x6, radius);
        touch(slider, MotionEvent.ACTION_UP, x6, radius);
        assertEquals(6, slider.value);
        assertEquals(6, Preferences.instance.getIconPadding());
        ThemePagesHost host = (ThemePagesHost) ((LauncherPagesAdapter) openTab(0).getAdapter()).source;
        ((ViewGroup) find((ViewGroup) host.pages.get(1), RadioGroup.class)).getChildAt(2).performClick();
        // Back closes the settings, and the new padding and text size are then applied to the home
        // pages.
        launcher.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The home is read from Launcher.instance rather than from the field, so the check holds
        // whether or not closing rebuilt the activity.
        Launcher home = Launcher.instance;
        ImageView icon = (ImageView) find(home.panelBuilder.bottomBar, ImageView.class);
        // At mdpi the 6 px padding equals the stored value of 6.
        assertEquals(6, icon.getPaddingLeft());
        assertEquals(4, home.getFontSizeOffset());
    }

    @Test
    public void animationSwitchIsStoredAndHidesTheTabPageLines() {
        start();
        ThemePagesHost host = (ThemePagesHost) ((LauncherPagesAdapter) openTab(1).getAdapter()).source;
        Switch animations = (Switch) find((ViewGroup) host.pages.get(1), Switch.class);
        animations.performClick();
        // The default passed is true, so a missing key fails the check; only a stored false
        // passes.
        assertFalse(Preferences.instance.getBoolean(R.string.pref_key__animation_status, true));
        // Every SlidingLineView registered in panelRefs.animatedViews must have stopped animating,
        // not just the ones on this page.
        for (Object line : Launcher.panelRefs.animatedViews) {
            assertFalse(((SlidingLineView) line).animate);
        }
    }

    @Test
    public void themesPageChipSetsTheColourAndNextWrapsRoundThePreviewColours() {
        start();
        ViewPager pager = openTab(3);
        AppListFragment themes = (AppListFragment) ((LauncherPagesAdapter) pager.getAdapter()).source;
        RecyclerView list = (RecyclerView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        // The last chip of the last palette is the last preview colour.
        ViewGroup chips = (ViewGroup) ((ViewGroup) list.getChildAt(2)).getChildAt(1);
        // In the third palette row, child 1 holds the chips, and child 2 is the last chip.
        chips.getChildAt(2).performClick();
        assertEquals("d7ccc8", launcher.getThemeColor());
        // The palette's state records the chip's index, so the row shows which chip is selected.
        assertEquals(2, ((ColorThemeState) themes.themeStates.get(2)).selectedIndex);
        // The container's second child holds the controls, and its second child is the next
        // button.
        ViewGroup controls = (ViewGroup) themes.container.getChildAt(1);
        controls.getChildAt(1).performClick();
        // Next after the last preview colour wraps round to preview colour 0.
        assertEquals(themes.previewColors.get(0), launcher.getThemeColor());
    }

    @Test
    public void pickerIgnoresTapsOnItsBarAndSliderStopsAtItsEnds() {
        start();
        openTab(2);
        ColorPickerView picker = (ColorPickerView) find((ViewGroup) ThemeCache.pages.get(0), ColorPickerView.class);
        String before = launcher.getThemeColor();
        // The colour bar under the three swatch rows
        tap(picker, picker.gap + picker.cell / 2, picker.gap + 3.5f * (picker.cell + picker.gap));
        assertEquals(before, launcher.getThemeColor());
        IconPaddingView slider = (IconPaddingView) ((ViewGroup) ThemeCache.pages.get(1)).getChildAt(0);
        // A tap past the right end clamps to the top value rather than extrapolating beyond the
        // track.
        tap(slider, slider.getWidth() + 100, 10);
        assertEquals(IconPaddingView.MAX_PADDING, Preferences.instance.getIconPadding());
    }

    /** The first view of the type in the tree, depth first. */
    private static View find(ViewGroup group, Class<?> type) {
        // Pre-order search: each child is tested before its subtree, so an outer match wins over
        // one nested inside it. Null is returned when nothing matches.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
