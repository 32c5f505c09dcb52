/*
 * Reacts to page selection in a five-page tab pager. The selected tab and its indicator get the
 * launcher theme colour; the other tabs and indicators get fixed strings. The selected index is
 * stored in ColorMode.current. Page 0 replays slide-in animations on the music player views, and
 * page 1 restarts the spinner animation. The views and animations are static fields on other
 * classes, and each view is skipped while it is null. Selecting any page other than 0 also hides
 * the song list back view if it is showing. Scroll callbacks do nothing.
 */
package app.dialer;

import android.view.View;

import app.icon.IconView;
import app.widget.IconButtonView;
import com.lw.highstyletablauncher.Launcher;
import app.theme.ColorMode;
import androidx.viewpager.widget.ViewPager;

/**
 * Listener attached to the tab pager's page-change callback. Fires
 * the slide-in animations for the selected tab, updates the tab and
 * indicator colours and hides the song list back view when needed.
 */
public final class TabAnimationListener implements ViewPager.OnPageChangeListener {
    public final DockPanelBuilder owner;
    /**
     * Tabs in page order; the nth tab is highlighted when page n−1 is selected.
     */
    public final IconButtonView firstTab, secondTab, thirdTab, fourthTab, fifthTab;
    /**
     * Indicators in the same page order as the tabs.
     */
    public final IconView firstIndicator, secondIndicator, thirdIndicator, fourthIndicator, fifthIndicator;

    public TabAnimationListener(DockPanelBuilder owner,
                         IconButtonView firstTab, IconButtonView secondTab,
                         IconButtonView thirdTab, IconButtonView fourthTab,
                         IconButtonView fifthTab,
                         IconView firstIndicator, IconView secondIndicator,
                         IconView thirdIndicator, IconView fourthIndicator,
                         IconView fifthIndicator) {
        this.owner = owner;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.fifthTab = fifthTab;
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
        this.thirdIndicator = thirdIndicator;
        this.fourthIndicator = fourthIndicator;
        this.fifthIndicator = fifthIndicator;
    }

    /**
     * Only the final selection matters, so scroll progress and state changes are ignored.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The parameter is the selected page index, not a scroll state; values outside 0..4 recolour
     * nothing.
     */
    @Override
    public final void onPageSelected(int state) {
        // Music page: left-side views slide in from the left, the adjust control from the right,
        // and the disc and transport buttons from the bottom. The controls use the slower
        // variants, so they arrive after the main views.
        if (state == 0) {
            if (MusicPlayerFragment.leftSideView != null) {
                MusicPlayerFragment.leftSideView.startAnimation(DockPanelBuilder.slideInFromLeft);
            }
            if (MusicPlayerFragment.shuffleButtonView != null) {
                MusicPlayerFragment.shuffleButtonView.startAnimation(DockPanelBuilder.slideInFromLeftSlow);
            }
            if (MusicPlayerFragment.repeatButtonView != null) {
                MusicPlayerFragment.repeatButtonView.startAnimation(DockPanelBuilder.slideInFromLeftSlow);
            }
            if (MusicPlayerFragment.adjustControlView != null) {
                MusicPlayerFragment.adjustControlView.startAnimation(DockPanelBuilder.slideInFromRight);
            }
            if (MusicPlayerFragment.centerDiscView != null) {
                MusicPlayerFragment.centerDiscView.startAnimation(DockPanelBuilder.slideInFromBottom);
            }
            if (MusicPlayerFragment.playButtonView != null) {
                MusicPlayerFragment.playButtonView.startAnimation(DockPanelBuilder.slideInFromBottomSlow);
            }
            if (MusicPlayerFragment.previousButtonView != null) {
                MusicPlayerFragment.previousButtonView.startAnimation(DockPanelBuilder.slideInFromBottomSlow);
            }
            if (MusicPlayerFragment.nextButtonView != null) {
                MusicPlayerFragment.nextButtonView.startAnimation(DockPanelBuilder.slideInFromBottomSlow);
            }
            // Records the selected page index so other code can read the current mode.
            ColorMode.current = 0;
            // Exactly one tab and one indicator take the theme colour; the rest are set to fixed
            // strings, so a previous highlight is always cleared.
            firstTab.setLabel(Launcher.instance.getThemeColor());
            secondTab.setLabel("00FFFFFF");
            thirdTab.setLabel("00FFFFFF");
            fourthTab.setLabel("00FFFFFF");
            fifthTab.setLabel("00FFFFFF");
            firstIndicator.setLabel(Launcher.instance.getThemeColor());
            secondIndicator.setLabel("FFFFFF");
            thirdIndicator.setLabel("FFFFFF");
            fourthIndicator.setLabel("FFFFFF");
            fifthIndicator.setLabel("FFFFFF");
        }
        // Page 1 restarts its spinner animation each time it is selected.
        if (state == 1) {
            ColorMode.current = 1;
            if (TabFragment.spinnerView != null) {
                TabFragment.spinnerView.startAnimation(TabFragment.spinAnimation);
            }
            firstTab.setLabel("00FFFFFF");
            secondTab.setLabel(Launcher.instance.getThemeColor());
            thirdTab.setLabel("00FFFFFF");
            fourthTab.setLabel("00FFFFFF");
            fifthTab.setLabel("00FFFFFF");
            firstIndicator.setLabel("FFFFFF");
            secondIndicator.setLabel(Launcher.instance.getThemeColor());
            thirdIndicator.setLabel("FFFFFF");
            fourthIndicator.setLabel("FFFFFF");
            fifthIndicator.setLabel("FFFFFF");
        }
        // Pages 2 to 4 only update the mode and the colours.
        if (state == 2) {
            ColorMode.current = 2;
            firstTab.setLabel("00FFFFFF");
            secondTab.setLabel("00FFFFFF");
            thirdTab.setLabel(Launcher.instance.getThemeColor());
            fourthTab.setLabel("00FFFFFF");
            fifthTab.setLabel("00FFFFFF");
            firstIndicator.setLabel("FFFFFF");
            secondIndicator.setLabel("FFFFFF");
            thirdIndicator.setLabel(Launcher.instance.getThemeColor());
            fourthIndicator.setLabel("FFFFFF");
            fifthIndicator.setLabel("FFFFFF");
        }
        if (state == 3) {
            ColorMode.current = 3;
            firstTab.setLabel("00FFFFFF");
            secondTab.setLabel("00FFFFFF");
            thirdTab.setLabel("00FFFFFF");
            fourthTab.setLabel(Launcher.instance.getThemeColor());
            fifthTab.setLabel("00FFFFFF");
            firstIndicator.setLabel("FFFFFF");
            secondIndicator.setLabel("FFFFFF");
            thirdIndicator.setLabel("FFFFFF");
            fourthIndicator.setLabel(Launcher.instance.getThemeColor());
            fifthIndicator.setLabel("FFFFFF");
        }
        if (state == 4) {
            ColorMode.current = 4;
            firstTab.setLabel("00FFFFFF");
            secondTab.setLabel("00FFFFFF");
            thirdTab.setLabel("00FFFFFF");
            fourthTab.setLabel("00FFFFFF");
            fifthTab.setLabel(Launcher.instance.getThemeColor());
            firstIndicator.setLabel("FFFFFF");
            secondIndicator.setLabel("FFFFFF");
            thirdIndicator.setLabel("FFFFFF");
            fourthIndicator.setLabel("FFFFFF");
            fifthIndicator.setLabel(Launcher.instance.getThemeColor());
        }
        // Leaving the music page hides a shown song list back view with the slide-out animation.
        if (state != 0) {
            // The getter is re-called each time, and the null check guards the later calls; a back
            // view that is already hidden is left alone.
            if (DockPanelBuilder.tabPageViews.musicPanel.getMusicSongListBackView() != null &&
                    DockPanelBuilder.tabPageViews.musicPanel.getMusicSongListBackView().getVisibility() == View.VISIBLE) {
                // Hidden first, then the slide-out animation is started on it.
                DockPanelBuilder.tabPageViews.musicPanel.getMusicSongListBackView().setVisibility(View.GONE);
                DockPanelBuilder.tabPageViews.musicPanel.getMusicSongListBackView().startAnimation(DockPanelBuilder.slideOutDown);
            }
        }
    }
}
