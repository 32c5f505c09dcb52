/*
 * Starts the Launcher activity under Robolectric on a 1200 dp, mdpi screen and checks what its
 * start builds. Page 0 of launcher.pages must hold the panel builder's root layout as the first
 * child of fragmentHomeBase, with the battery, clock and brightness views laid out. Page 1 must
 * hold a tab pager with five pages and five tabs. The main looper is idled after setup, and again
 * after homePager switches to page 1, so posted work and layout finish before the asserts.
 */
package com.lw.highstyletablauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: page 0 holds the dock panel, page 1 the five-tab pager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h1920dp-port-mdpi")
public class LauncherStartTest {

    /**
     * This walks up from view through its parents until it meets root, so it is also true when
     * view is root; it stops at null or at the first parent that is not a View.
     */
    private static boolean contains(View root, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }

    private static void laidOut(View view) {
        assertTrue(view.isLaidOut() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void launcherShowsTheDockPanelAndTheTabPage() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(launcher, Launcher.instance);
        // At mdpi one dp is one pixel, so the w1200dp qualifier gives a screen width of 1200.
        assertEquals(1200, launcher.screenWidth);

        View dockPage = (View) launcher.pages.get(0);
        ViewGroup fragmentHomeBase = dockPage.findViewById(R.id.fragmentHomeBase);
        assertSame(launcher.panelBuilder.rootLayout, fragmentHomeBase.getChildAt(0));
        ViewRegistry refs = Launcher.panelRefs;
        for (View gauge : new View[]{refs.batteryView, refs.clockView, refs.brightnessView}) {
            assertTrue(contains(dockPage, gauge));
            laidOut(gauge);
        }

        ViewPager tabs = launcher.panelBuilder.tabPager;
        assertTrue(contains((View) launcher.pages.get(1), tabs));
        assertEquals(5, tabs.getAdapter().getCount());
        assertEquals(5, launcher.panelBuilder.tabLayout.getTabCount());
        // The tab page is selected and the looper idled before laidOut(tabs), so that the pager
        // has laid it out and added children.
        launcher.homePager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(tabs);
        assertTrue(tabs.getChildCount() > 0);
    }
}
