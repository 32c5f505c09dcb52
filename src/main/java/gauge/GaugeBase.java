/*
 * Draws a round gauge dial for subclasses to build on. init turns the DialStyle percentages into
 * pixel sizes and must run after style is set and before any draw call. The three draw helpers
 * then paint on the canvas the subclass passes in, sharing one Paint and one RectF, all centred on
 * the same shifted centre.
 */
package gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import core.DialStyle;

/**
 * A square dial of side size drawn around (centerX + offsetX, centerY + offsetY) in
 * style.colorHex (6 hex digits, no '#'). Subclasses draw their face, then call drawScale, drawRim
 * and drawNeedle. The scale is the arc from style.startAngle over style.sweepAngle (degrees,
 * clockwise from 3 o'clock) and the needle points at its end. A zero sweep, rimWidth or
 * needleLength leaves that part out.
 */
public abstract class GaugeBase extends RelativeLayout {
    /**
     * Must be assigned before init, which reads all its sizes from it.
     */
    public DialStyle style;
    /**
     * offsetX and offsetY move only what is drawn; init leaves them alone, so they stay 0 unless a
     * subclass sets them.
     */
    public int size, centerX, centerY, offsetX, offsetY, strokeWidth, rimWidth, needleLength;
    public float radius;
    /**
     * Shared by every draw helper, so each helper sets its own style, width and colour instead of
     * relying on what an earlier call left behind.
     */
    public final Paint gaugePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF gaugeBounds = new RectF();

    public GaugeBase(Context context) {
        super(context);
        // A layout draws itself only when told to; children (an icon, a label) go on top.
        setWillNotDraw(false);
    }

    /**
     * Takes the sizes from style: side style.width, bezel and needle as percentages of it. For
     * width 400, bezel 50 and needle 40: strokeWidth 13, rimWidth 30, needleLength 160.
     */
    public void init() {
        size = style.width;
        centerX = centerY = size / 2;
        strokeWidth = size / 30;
        // Integer steps truncate in turn: width 90 with bezel 10 gives 10 * 90 / 100 = 9, then 15
        // * 9 / 100 = 1.
        rimWidth = 15 * (style.bezel * size / 100) / 100;
        needleLength = size * style.needle / 100;
    }

    /** The scale arc, strokeWidth wide, just inside the rim. */
    public void drawScale(Canvas canvas) {
        // For width 400 the radius is 200 - 30 - 13 = 157, so the stroke spans 150.5 to 163.5 and
        // leaves a gap of 6.5 px before the rim's inner edge at 170.
        float r = size / 2f - rimWidth - strokeWidth;
        gaugeBounds.set(centerX + offsetX - r, centerY + offsetY - r, centerX + offsetX + r, centerY + offsetY + r);
        gaugePaint.setStyle(Paint.Style.STROKE);
        gaugePaint.setStrokeWidth(strokeWidth);
        // colorHex must be exactly six hex digits, or parseColor throws.
        gaugePaint.setColor(Color.parseColor("#" + style.colorHex));
        canvas.drawArc(gaugeBounds, style.startAngle, style.sweepAngle, false, gaugePaint);
    }

    /** The bezel: a band rimWidth wide along the edge, in the colour at alpha 0x4D. */
    public void drawRim(Canvas canvas) {
        if (rimWidth <= 0) {
            return;
        }
        gaugePaint.setStyle(Paint.Style.STROKE);
        gaugePaint.setStrokeWidth(rimWidth);
        gaugePaint.setColor(Color.parseColor("#4D" + style.colorHex));
        // Because the stroke is centred on the radius, size / 2 - rimWidth / 2 keeps the band
        // flush with the edge: for width 400 the radius is 185 and the band covers 170 to 200.
        canvas.drawCircle(centerX + offsetX, centerY + offsetY, size / 2f - rimWidth / 2f, gaugePaint);
    }

    /** The needle from the centre to the end of the scale, with a hub of radius strokeWidth. */
    public void drawNeedle(Canvas canvas) {
        if (needleLength <= 0) {
            return;
        }
        // The angle uses the same clockwise-from-3 o'clock convention as drawArc, because canvas y
        // grows downward: start 135 with sweep 270 gives 405, which is 45 degrees, pointing to the
        // lower right.
        double angle = Math.toRadians(style.startAngle + style.sweepAngle);
        float cx = centerX + offsetX;
        float cy = centerY + offsetY;
        gaugePaint.setStyle(Paint.Style.STROKE);
        gaugePaint.setStrokeWidth(strokeWidth / 2f);
        gaugePaint.setColor(Color.parseColor("#" + style.colorHex));
        canvas.drawLine(cx, cy, (float) (cx + needleLength * Math.cos(angle)), (float) (cy + needleLength * Math.sin(angle)), gaugePaint);
        // The hub is filled, unlike the stroked needle line.
        gaugePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, strokeWidth, gaugePaint);
    }
}
