/*
 * Click handler that flips a stored "days open" flag and slides the given layout between two
 * vertical positions. Open puts it at Y = 0, and closed puts it at minus half of daysHeight, each
 * with its own slide animation.
 */
package app.dialer;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.lw.highstyletablauncher.R;

public final class DaysToggleListener implements View.OnClickListener {
  public final RelativeLayout view;
  public final int daysHeight;

  public DaysToggleListener(RelativeLayout v, int daysHeight) {
    this.view = v;
    this.daysHeight = daysHeight;
  }

  @Override
  public final void onClick(View vw) {
    RotateAnimation animation = TabFragment.spinAnimation;
    boolean isDaysOpen =
    DockPanelBuilder.prefs.getBoolean(R.string.pref_key__weather_days_open, false);
    // The flag is read before it is written, so each click reverses it. For example, with
    // daysHeight 400 and the flag true, the view moves to Y = -200 and the flag becomes false.
    if (isDaysOpen) {
      view.startAnimation(DockPanelBuilder.slideInFromBelowHalf);
      view.setY(-daysHeight / 2f);
      DockPanelBuilder.prefs.putBoolean(R.string.pref_key__weather_days_open, false);
    } else {
      view.startAnimation(DockPanelBuilder.slideInFromAboveHalf);
      view.setY(0);
      DockPanelBuilder.prefs.putBoolean(R.string.pref_key__weather_days_open, true);
    }
  }
}
