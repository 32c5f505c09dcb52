/*
 * Static helpers for the drawn widgets. They turn polar coordinates into plain axis values, and
 * they set a Paint's style while handing back a string builder or a fresh paint.
 */
package geometry;

import android.graphics.Paint;

/**
 * Polar helpers for the drawn widgets.
 */
public final class PolarMath {

    /**
     * The coordinate c + r * cos(angle) of a point on a circle of radius r around c. Paired with
     * pointY, which gives c + r * sin(angle).
     */
    public static double pointX(double angle, double r, double c) {
        return c + r * Math.cos(angle);
    }

    /** c + r * sin(angle). */
    public static double pointY(double angle, double r, double c) {
        return c + r * Math.sin(angle);
    }

    /**
     * Sets the paint's style and starts a colour string with the given prefix.
     */
    public static StringBuilder withStyle(Paint paint, Paint.Style style, String prefix) {
        // The builder holds only the prefix; the caller appends the hex digits before parsing the
        // colour.
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    /** Gives prev the style and returns a new paint with the given flags. */
    public static Paint nextPaint(Paint prev, Paint.Style style, int flags) {
        // The old paint keeps the style given here, and the returned paint starts with the default
        // FILL style.
        prev.setStyle(style);
        return new Paint(flags);
    }
}
