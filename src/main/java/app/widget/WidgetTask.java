/*
 * Runs one piece of widget work when posted, chosen by code, and casts the target to the view type
 * that code expects.
 */
package app.widget;

import java.text.SimpleDateFormat;
import java.util.Locale;

import style.StyleableWidget;

/**
 * Posted work of the widgets, chosen by code: 18 ticks an AnalogClockView once a second while it
 * is attached; 22, 23 and 24 load the data of a WeekView, TemperatureView or
 * TemperatureGaugeView after it is attached.
 */
public final class WidgetTask implements Runnable {
    public final Object target;
    public final int code;

    public WidgetTask(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void run() {
        // Codes other than 18 and 22 to 24 do nothing.
        switch (code) {
            // The three formats are built on the first tick of each clock and reused on every
            // later tick.
            case 18: {
                AnalogClockView clock = (AnalogClockView) target;
                // Digits only, so getSecondsInDegree can parse them; a 24-hour value is fine there.
                if (clock.secondFormat == null) {
                    clock.secondFormat = new SimpleDateFormat("ss", Locale.US);
                }
                if (clock.minuteFormat == null) {
                    clock.minuteFormat = new SimpleDateFormat("mm", Locale.US);
                }
                if (clock.hourFormat == null) {
                    clock.hourFormat = new SimpleDateFormat("HH", Locale.US);
                }
                clock.invalidate();
                // Each attach makes a new ticker, so an older one stops here.
                if (clock.running && !clock.stopped && clock.ticker == this) {
                    clock.handler.postDelayed(this, 1000);
                }
                break;
            }
            case 22:
            case 23:
            case 24:
                ((StyleableWidget) target).refresh();
                break;
        }
    }
}
