/*
 * Turns gestures on the clock or battery widget into launcher actions. Double-tap and swipes call
 * Launcher.instance.performGesture with the same code for either source, so only touch-down and
 * long press depend on src. A touch-down strictly inside the view opens an app chosen in
 * preferences or else a system screen. Long press asks TextStyler.bindWidgetApp to rebind the
 * widget.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.util.AppServices;
import core.GestureTouchListener;
import app.util.TextStyler;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;

public final class WidgetTouchListener extends GestureTouchListener {
    public final Context context;
    public final int width;
    public final int height;
    public final RelativeLayout view;
    public final int src; // 0 = clock, otherwise battery

    /**
     * ctx goes to the superclass, while context2 is kept for resolving and starting activities;
     * the clock passes the same Context for both.
     */
    public WidgetTouchListener(final RelativeLayout widgetView, final Context ctx, final int viewWidth, final int viewHeight, final Context context2, int src) {
        super(ctx);
        this.src = src;
        this.view = widgetView;
        this.width = viewWidth;
        this.height = viewHeight;
        this.context = context2;
    }

    @Override
    public final void onDoubleTap() {
        // Double-tap maps to gesture 5; swipes up, left, right and down map to 1, 2, 3 and 4.
        switch (src) {
            case 0:
                Launcher.instance.performGesture(5);
                break;
            default:
                Launcher.instance.performGesture(5);
                break;
        }
    }

    @Override
    public final void handleTouch(MotionEvent motionEvent) {
        // src must match the view: 0 needs an AnalogClockView and any other value a BatteryGauge,
        // or the cast throws ClassCastException.
        switch (src) {
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    AnalogClockView clockView = (AnalogClockView) view;
                    // The raw x is stored in the view's field before the bounds check, so it
                    // changes even for touches that launch nothing.
                    clockView.touchX = motionEvent.getX();
                    float touchY = motionEvent.getY();

                    // Bounds are exclusive: with width 300, a touch at x 0 or x 300 does nothing.
                    if (clockView.touchX > 0.0f && clockView.touchX < ((float) width) && touchY > 0.0f && touchY < ((float) height)) {
                        // If the user has picked a clock app, its stored package is launched;
                        // otherwise the alarms screen opens.
                        if (AppServices.get().preferences.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                            TextStyler.launchApp(AppServices.get().preferences.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                        } else {
                            Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                            // FLAG_ACTIVITY_NEW_TASK is required when the stored context is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Checking resolveActivity first skips the launch when no activity
                            // handles the intent, instead of startActivity throwing
                            // ActivityNotFoundException.
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    BatteryGauge battery = (BatteryGauge) view;
                    // fraction receives the raw x coordinate, just as touchX does for the clock.
                    battery.fraction = motionEvent.getX();

                    float touchY = motionEvent.getY();
                    if (battery.fraction > 0.0f && battery.fraction < ((float) width) && touchY > 0.0f && touchY < ((float) height)) {
                        if (AppServices.get().preferences.getBoolean(R.string.pref_key__is_default_battery_changed, false)) {
                            TextStyler.launchApp(AppServices.get().preferences.getString(R.string.pref_key__default_battery_activity_pkg, ""));
                        } else {
                            // This is the same two-step choice as the clock, with the power usage
                            // summary as the system fallback.
                            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onLongPress() {

        switch (src) {
            case 0:
                // The event names the widget as CLOCK or BATTERY, and both cases pass the
                // BIND_VIEW action string.
                TextStyler.bindWidgetApp(new WidgetEvent().forWidget("CLOCK"), "BIND_VIEW");

                break;
            default:
                TextStyler.bindWidgetApp(new WidgetEvent().forWidget("BATTERY"), "BIND_VIEW");

                break;
        }


    }

    @Override
    public final void onSwipeUp() {
        switch (src) {
            case 0:
                Launcher.instance.performGesture(1);
                break;
            default:
                Launcher.instance.performGesture(1);
                break;
        }
    }

    @Override
    public final void onSwipeDown() {
        switch (src) {
            case 0:
                Launcher.instance.performGesture(4);
                break;
            default:
                Launcher.instance.performGesture(4);
                break;
        }
    }

    @Override
    public final void onSwipeLeft() {
        switch (src) {
            case 0:
                Launcher.instance.performGesture(2);
                break;
            default:
                Launcher.instance.performGesture(2);
                break;
        }
    }

    @Override
    public final void onSwipeRight() {
        switch (src) {
            case 0:
                Launcher.instance.performGesture(3);
                break;
            default:
                Launcher.instance.performGesture(3);
                break;
        }
    }
}
