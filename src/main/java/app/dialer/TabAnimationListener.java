package app.dialer;

import android.view.View;

import app.icon.IconView;
import app.widget.IconButtonView;
import com.lw.highstyletablauncher.Launcher;
import state.ColorMode;
import pager.TabChangeListener;
import music.MusicPanel;

/**
 * Listener attached to the tab pager's page-change callback. Fires
 * the slide-in animations for the selected tab, updates the tab and
 * indicator colours and hides the song list back view when needed.
 */
public final class TabAnimationListener implements TabChangeListener {
    public final DockPanelBuilder owner;
    public final IconButtonView firstTab, secondTab, thirdTab, fourthTab, fifthTab;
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
     * Only page selection matters here, so state and scroll callbacks are ignored.
     */
    @Override
    public final void onStateChanged(int state) {
    }

    @Override
    public final void onScrolled(float position, int positionOffsetPixels) {
    }

    /**
     * state is the selected page index, 0..4. Any other value changes no colours but still runs
     * the song list checks at the end.
     */
    @Override
    public final void selectTab(int state) {
        if (state == 0) {
            // Each music player view is null-checked, because it may not exist yet when page 0 is
            // selected.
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
            // The selected tab and its indicator take the theme colour. The other tabs get
            // "00FFFFFF", whose zero alpha hides the highlight, and their indicators turn white.
            // Colours are passed without '#'.
            ColorMode.selectedTab = 0;
            firstTab.setHighlightColor(Launcher.instance.getThemeColor());
            secondTab.setHighlightColor("00FFFFFF");
            thirdTab.setHighlightColor("00FFFFFF");
            fourthTab.setHighlightColor("00FFFFFF");
            fifthTab.setHighlightColor("00FFFFFF");
            firstIndicator.setIconColor(Launcher.instance.getThemeColor());
            secondIndicator.setIconColor("FFFFFF");
            thirdIndicator.setIconColor("FFFFFF");
            fourthIndicator.setIconColor("FFFFFF");
            fifthIndicator.setIconColor("FFFFFF");
        }
        if (state == 1) {
            ColorMode.selectedTab = 1;
            // The spinner animates only when page 1 is selected.
            if (TabFragment.spinnerView != null) {
                TabFragment.spinnerView.startAnimation(TabFragment.spinAnimation);
            }
            firstTab.setHighlightColor("00FFFFFF");
            secondTab.setHighlightColor(Launcher.instance.getThemeColor());
            thirdTab.setHighlightColor("00FFFFFF");
            fourthTab.setHighlightColor("00FFFFFF");
            fifthTab.setHighlightColor("00FFFFFF");
            firstIndicator.setIconColor("FFFFFF");
            secondIndicator.setIconColor(Launcher.instance.getThemeColor());
            thirdIndicator.setIconColor("FFFFFF");
            fourthIndicator.setIconColor("FFFFFF");
            fifthIndicator.setIconColor("FFFFFF");
        }
        if (state == 2) {
            ColorMode.selectedTab = 2;
            firstTab.setHighlightColor("00FFFFFF");
            secondTab.setHighlightColor("00FFFFFF");
            thirdTab.setHighlightColor(Launcher.instance.getThemeColor());
            fourthTab.setHighlightColor("00FFFFFF");
            fifthTab.setHighlightColor("00FFFFFF");
            firstIndicator.setIconColor("FFFFFF");
            secondIndicator.setIconColor("FFFFFF");
            thirdIndicator.setIconColor(Launcher.instance.getThemeColor());
            fourthIndicator.setIconColor("FFFFFF");
            fifthIndicator.setIconColor("FFFFFF");
        }
        if (state == 3) {
            ColorMode.selectedTab = 3;
            firstTab.setHighlightColor("00FFFFFF");
            secondTab.setHighlightColor("00FFFFFF");
            thirdTab.setHighlightColor("00FFFFFF");
            fourthTab.setHighlightColor(Launcher.instance.getThemeColor());
            fifthTab.setHighlightColor("00FFFFFF");
            firstIndicator.setIconColor("FFFFFF");
            secondIndicator.setIconColor("FFFFFF");
            thirdIndicator.setIconColor("FFFFFF");
            fourthIndicator.setIconColor(Launcher.instance.getThemeColor());
            fifthIndicator.setIconColor("FFFFFF");
        }
        if (state == 4) {
            ColorMode.selectedTab = 4;
            firstTab.setHighlightColor("00FFFFFF");
            secondTab.setHighlightColor("00FFFFFF");
            thirdTab.setHighlightColor("00FFFFFF");
            fourthTab.setHighlightColor("00FFFFFF");
            fifthTab.setHighlightColor(Launcher.instance.getThemeColor());
            firstIndicator.setIconColor("FFFFFF");
            secondIndicator.setIconColor("FFFFFF");
            thirdIndicator.setIconColor("FFFFFF");
            fourthIndicator.setIconColor("FFFFFF");
            fifthIndicator.setIconColor(Launcher.instance.getThemeColor());
        }
        // contentView must be a MusicPanel, or the cast throws. While themeSettings is away from
        // its first item, the song list back view is hidden with no animation.
        if (owner.themeSettings != null && owner.themeSettings.getCurrentItem() != 0) {
            if (((MusicPanel) DockPanelBuilder.resultLauncher.contentView).getMusicSongListBackView().getVisibility() == View.VISIBLE) {
                ((MusicPanel) DockPanelBuilder.resultLauncher.contentView).getMusicSongListBackView().setVisibility(View.GONE);
            }
        }
        // If the block above has already hidden the back view, it is no longer VISIBLE here, so
        // the slide-out animation does not run.
        if (state != 0) {
            if (((MusicPanel) DockPanelBuilder.resultLauncher.contentView).getMusicSongListBackView() != null &&
                    ((MusicPanel) DockPanelBuilder.resultLauncher.contentView).getMusicSongListBackView().getVisibility() == View.VISIBLE) {
                ((MusicPanel) DockPanelBuilder.resultLauncher.contentView).getMusicSongListBackView().setVisibility(View.GONE);
                ((MusicPanel) DockPanelBuilder.resultLauncher.contentView).getMusicSongListBackView().startAnimation(DockPanelBuilder.slideOutDown);
            }
        }
    }
}
