/*
 * Plain data with no logic. Every field is public and starts at Java's default (0, null or false),
 * so a reader of a style that has not been filled sees zero sizes and a null colour and typeface.
 */
package core;

import android.graphics.Typeface;

/**
 * Settings of one dial-shaped cell (DockPanelBuilder.buildItemConfig fills it, TextStyler.buildCell
 * and app.dial.DialView read it). Sizes are pixels, colorHex is six hex digits without '#', bezel
 * and needle are percentages of width.
 */
public final class DialStyle {
    public int width;
    public int height;
    public int padding;
    public int startAngle;
    public int sweepAngle;
    public int textSize;
    public int labelSize;
    public int spacing;
    public int offset;
    public int mode;
    public int radius;
    public int bezel;
    public int needle;
    public String colorHex;
    public Typeface typeface;
    public float density;
    public boolean attached;
    public boolean enabled;
    public boolean visible;
    public int[] ids;
}
