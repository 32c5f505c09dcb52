/*
 * Registered with the sliding panel, it gets the slide fraction while the panel moves and the new
 * state once it settles. It keeps the all-apps layout and the dock seat in opposite alpha and
 * visibility.
 */
package app.home.pages;

import android.view.View;
import android.widget.RelativeLayout;

import com.lw.highstyletablauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Cross-fades the dock's sliding panel: as it opens the all-apps layout fades in by the slide
 * offset and the dock seat fades out. Once shut the all-apps layout is hidden, so it takes no
 * touches; once open the dock seat is hidden.
 */
public final class DockSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final Launcher launcher;
    public final RelativeLayout dockSeat;

    public DockSlideListener(Launcher launcher, RelativeLayout dockSeat) {
        this.launcher = launcher;
        this.dockSeat = dockSeat;
    }

    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
        // slideOffset runs from 0 when shut to 1 when open. At 0.25, for example, the all-apps
        // layout is at 0.25 alpha and the dock seat at 0.75.
        launcher.allAppsLayout.setAlpha(slideOffset);
        dockSeat.setAlpha(1.0f - slideOffset);
    }

    @Override
    public final void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
            SlidingUpPanelLayout.PanelState newState) {
        // Every state other than COLLAPSED, dragging included, keeps the all-apps layout visible,
        // so its fade can be seen.
        launcher.allAppsLayout.setVisibility(newState == SlidingUpPanelLayout.PanelState.COLLAPSED ? View.INVISIBLE : View.VISIBLE);
        dockSeat.setVisibility(newState == SlidingUpPanelLayout.PanelState.EXPANDED ? View.INVISIBLE : View.VISIBLE);
    }
}
