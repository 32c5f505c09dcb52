/*
 * Keeps two lists of themed views plus four typed slots. register and registerTypefaceView add a
 * view once and theme it straight away, and applyTheme, called from Launcher.setThemeColor, walks
 * through all of them. The colour and typeface always come from Launcher.instance, so registering
 * only works once the launcher has set both.
 */
package com.lw.highstyletablauncher;

import android.graphics.Typeface;

import java.util.ArrayList;

import app.widget.AnalogClockView;
import app.widget.BatteryGauge;
import app.widget.BrightnessGauge;
import app.widget.WeekWheelView;
import app.widget.Oscillating;
import style.StyleableWidget;
import theme.Labelled;

/**
 * The views that follow the launcher theme. A registered view gets the current colour, typeface
 * and text at once and again on every theme change. The four slots hold the dock widgets that
 * have no Labelled methods; their fields are written directly.
 */
public final class ViewRegistry {
    public final ArrayList<Labelled> views = new ArrayList<>();
    public final ArrayList<StyleableWidget> typefaceViews = new ArrayList<>();
    public BatteryGauge batteryView;
    public WeekWheelView weekView;
    public BrightnessGauge brightnessView;
    public AnalogClockView clockView;
    /** Created by TabFragment on first use. */
    public ArrayList<Oscillating> animatedViews;

    public final void register(Labelled view) {
        // contains keeps a view from being listed twice, yet the theme is applied again on every
        // call.
        if (!views.contains(view)) {
            views.add(view);
        }
        apply(view, Launcher.instance.getThemeColor(), Launcher.instance.getTypeface());
    }

    /** Like register; these views also reload their data (refresh) on every theme change. */
    public final void registerTypefaceView(StyleableWidget view) {
        if (!typefaceViews.contains(view)) {
            typefaceViews.add(view);
        }
        // StyleableWidget must extend Labelled, since these views go through the same apply.
        apply(view, Launcher.instance.getThemeColor(), Launcher.instance.getTypeface());
    }

    /** Gives every registered view and slot the launcher's current colour and typeface. */
    public final void applyTheme() {
        String hex = Launcher.instance.getThemeColor();
        Typeface typeface = Launcher.instance.getTypeface();
        for (Labelled view : views) {
            apply(view, hex, typeface);
        }
        for (StyleableWidget view : typefaceViews) {
            apply(view, hex, typeface);
            // refresh follows apply, so the reloaded data is drawn with the new colour and
            // typeface.
            view.refresh();
        }
        if (batteryView != null) {
            // The slots are written field by field: the gauges and the week wheel take the colour,
            // the clock takes only the typeface, and each one is redrawn afterwards.
            batteryView.label = hex;
            batteryView.typeface = typeface;
            batteryView.invalidate();
        }
        if (brightnessView != null) {
            brightnessView.label = hex;
            brightnessView.typeface = typeface;
            brightnessView.invalidate();
        }
        if (weekView != null) {
            weekView.colorHex = hex;
            weekView.typeface = typeface;
            weekView.refreshDate();
            weekView.invalidate();
        }
        if (clockView != null) {
            clockView.typeface = typeface;
            clockView.invalidate();
        }
    }

    private static void apply(Labelled view, String hex, Typeface typeface) {
        // The colour is set first, then the typeface, then updateText, so the text is rebuilt with
        // both already in place.
        view.setLabel(hex);
        view.setTypeface(typeface);
        view.updateText();
    }
}
