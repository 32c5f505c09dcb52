/*
 * Draws a themed dial inside given bounds in three layers: an outer circle of solid and dashed
 * arcs, a full inner ring, and sixteen tick marks. All sizes scale from a unit of one fortieth of
 * the bounds width, so the dial grows with the view, and the computed sizes are kept in fields.
 * The passed Paint is left in stroke style with the theme colour and no path effect.
 */
package app.dialer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.lw.highstyletablauncher.Launcher;

/**
 * Base class for gauge-style views. {@link #drawDial(Canvas, Paint, RectF)}
 * draws the outer arcs, the dashed arcs, an inner circle and the tick marks
 * in the launcher's theme colour.
 */
public abstract class DialGaugeView extends View {

    public float arcRatio = 0.38f;

    // scratch bounds reused for every arc
    public final RectF arcBounds = new RectF();
    /**
     * Dashes of 4 px drawn and 8 px gap, with the pattern shifted by 1.
     */
    public final DashPathEffect dashEffect =
            new DashPathEffect(new float[]{4f, 8f}, 1);
    /** Computed during {@link #drawDial}. */
    public float unitSize;
    /** Computed during {@link #drawDial}. */
    public float strokeWidth;
    /** Computed during {@link #drawDial}. */
    public float ringInset;
    /** Computed during {@link #drawDial}. */
    public float tickInset;

    public DialGaugeView(Launcher context) {
        super(context);
    }

    /**
     * Draws the gauge rings with tick marks inside the given bounds.
     */
    public final void drawDial(Canvas canvas, Paint paint, RectF bounds) {
        // Example: bounds 400 wide give unit 10, stroke 5, ring inset 40 and tick inset 35.
        unitSize = bounds.width() / 40f;
        strokeWidth = unitSize / 2f;
        ringInset = unitSize * 4f;
        tickInset = (7 * unitSize) / 2f;

        paint.setStyle(Paint.Style.STROKE);
        // Color.parseColor throws if the theme colour is not a hex string it accepts, so that
        // value must be plain hex without '#'.
        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        paint.setStrokeWidth(strokeWidth);

        // Outer circle sits one unit inside the bounds.
        arcBounds.set(
                bounds.left + unitSize,
                bounds.top + unitSize,
                bounds.right - unitSize,
                bounds.bottom - unitSize
        );
        // Angles run clockwise from 3 o'clock. These two solid arcs cover 265°–5° and 85°–185°.
        canvas.drawArc(arcBounds, 265f, 100f, false, paint);
        canvas.drawArc(arcBounds, 85f, 100f, false, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setPathEffect(dashEffect);
        // The dashed arcs fill 5°–85° and 185°–265°, closing the outer circle.
        canvas.drawArc(arcBounds, 5f, 80f, false, paint);
        canvas.drawArc(arcBounds, 185f, 80f, false, paint);
        // Cleared so the ring and ticks drawn next are solid.
        paint.setPathEffect(null);

        // Inner ring is three quarters of a unit thick, four units inside the bounds.
        paint.setStrokeWidth((3 * unitSize) / 4f);
        arcBounds.set(
                bounds.left + ringInset,
                bounds.top + ringInset,
                bounds.right - ringInset,
                bounds.bottom - ringInset
        );
        canvas.drawArc(arcBounds, 0f, 360f, false, paint);

        // Ticks are a full unit thick, half a unit outside the inner ring.
        paint.setStrokeWidth(unitSize);
        arcBounds.set(
                bounds.left + tickInset,
                bounds.top + tickInset,
                bounds.right - tickInset,
                bounds.bottom - tickInset
        );
        // Four groups repeat every 90°: one 20° tick, then three 8° ticks spaced 12° apart.
        canvas.drawArc(arcBounds, 280f, 20f, false, paint);
        canvas.drawArc(arcBounds, 326f, 8f, false, paint);
        canvas.drawArc(arcBounds, 338f, 8f, false, paint);
        canvas.drawArc(arcBounds, 350f, 8f, false, paint);
        canvas.drawArc(arcBounds, 10f, 20f, false, paint);
        canvas.drawArc(arcBounds, 56f, 8f, false, paint);
        canvas.drawArc(arcBounds, 68f, 8f, false, paint);
        canvas.drawArc(arcBounds, 80f, 8f, false, paint);
        canvas.drawArc(arcBounds, 100f, 20f, false, paint);
        canvas.drawArc(arcBounds, 146f, 8f, false, paint);
        canvas.drawArc(arcBounds, 158f, 8f, false, paint);
        canvas.drawArc(arcBounds, 170f, 8f, false, paint);
        canvas.drawArc(arcBounds, 190f, 20f, false, paint);
        canvas.drawArc(arcBounds, 236f, 8f, false, paint);
        canvas.drawArc(arcBounds, 248f, 8f, false, paint);
        canvas.drawArc(arcBounds, 260f, 8f, false, paint);
    }
}
