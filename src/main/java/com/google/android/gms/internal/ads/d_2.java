package com.google.android.gms.internal.ads;

import android.graphics.Paint;

/**
 * Shared drawing helpers (the sine half of geometry.PolarMath, and paint set-up).
 */
public final class d_2 {

    /** c + r * sin(angle). */
    public static double A(double angle, double r, double c) {
        return c + r * Math.sin(angle);
    }

    /** Gives prev the style and returns a new paint with the given flags. */
    public static Paint g(Paint prev, Paint.Style style, int flags) {
        prev.setStyle(style);
        return new Paint(flags);
    }
}
