/*
 * Integer helpers that place pixel positions by scaling a value by a ratio and adding or
 * subtracting an offset. Every method multiplies before it divides, so the result is truncated
 * only once, at the end.
 */
package util;

/**
 * Integer arithmetic shared by the layout code.
 */
public final class MathUtil {

    /**
     * d - a * b / c. ShapeView and LinkView (unit, 5, 2, h / 4): the edge from (inset, h / 4) to
     * (4 * unit, h / 4 - 2.5 * unit) is the 45° chamfer of the frame's inner corner. DialerFragment
     * (unit, 5, 2, rowHeight / 4): at 1200 x 1400 the tile sits at 25..125, under the ShapeView's
     * top bar and above the label. LogoView (unit, 9, 2, height): the lower outline starts 4.5
     * units above the bottom, parallel to the outer outline.
     */
    public static int minusMulDiv(int a, int b, int c, int d) {
        // Multiplying first keeps precision. For example, (7, 5, 2, 100) gives 100 - 35 / 2 = 83,
        // where dividing first would give 100 - 7 / 2 * 5 = 85.
        return d - a * b / c;
    }

    /** a * b / c + d, e.g. (unit, 3, 2, width / 4) = a quarter of the width plus 1.5 units. */
    public static int mulDivPlus(int a, int b, int c, int d) {
        return a * b / c + d;
    }

    /**
     * c - a / b - d. TabFragment (unit, 2, containerHeight, arrowHeight): at width 1200 the arrow
     * sits at 264, over the half-disc tab that starts at 268. QuotePageFragment (cardWidth, 3,
     * cardWidth / 2, unit), negated for setX: at card width 864 the 216 px author image moves 126 px
     * left, into the gap of the card's top border (x 172..432).
     */
    public static int centerOffset(int a, int b, int c, int d) {
        // a / b is truncated before both subtractions. For example, (7, 2, 100, 10) gives 100 - 3
        // - 10 = 87.
        return c - a / b - d;
    }

    /**
     * a * b / c, capped at d: a percentage of a that never exceeds d.
     */
    public static int percentCapped(int a, int b, int c, int d) {
        // Integer division truncates toward zero, so (7, 50, 100, 10) gives min(350 / 100, 10) =
        // 3.
        return Math.min(a * b / c, d);
    }
}
