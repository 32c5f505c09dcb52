package com.google.android.gms.common.internal;

/**
 * Names the widget ("CLOCK", "BATTERY") that a TextStyler.logEvent call is about.
 */
public final class n_2 {
    public String widget;

    public final n_2 a(String widget) {
        this.widget = widget;
        return this;
    }
}
