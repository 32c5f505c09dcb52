/*
 * Draws a signal-style dial entirely in onDraw, using the public fields paint, arcBounds, centerX,
 * centerY, ringWidth, strokeWidth and gap, all assigned outside this class; paint and arcBounds
 * must be set before the first draw. The dial is a filled lower half-disc with its outline, two
 * thick side arcs with seven short bars between them, and two wide outer ring segments. Every
 * radius is measured back from centerX.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Labelled;
import app.util.ViewUtil;

/**
 * setTypeface and clear do nothing. setText stores text for the ViewUtil.setPaintColor calls in onDraw and repaints
 * only while attached.
 */
public final class SignalGauge extends RelativeLayout implements Labelled {
    public String text;

    public boolean attached;
    public Paint paint;
    public RectF arcBounds;

    public int ringWidth, strokeWidth, gap;
    public int centerX, centerY;

    public SignalGauge(Context context) {
        super(context);
    }

    @Override public final void setLabel(String text)
    {
        this.text = text;
        if(attached)invalidate();
    }

    @Override public final void setTypeface(Typeface typeface)
    {
    }

    @Override public final void updateText()
    {
    }

    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius;
        paint.setStyle(Paint.Style.FILL);

        // filled lower half disc
        radius = centerX - ringWidth - gap / 3;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        paint.setColor(0xff000000);
        // Black goes down first, then the colour from the "#80" prefix on top. With useCenter
        // false and a 180° sweep, the chord is the diameter, so the filled shape is a half-disc.
        canvas.drawArc(arcBounds, 0, 180, false, paint);

        ViewUtil.setPaintColor(new StringBuilder("#80"), text, paint);
        canvas.drawArc(arcBounds, 0, 180, false, paint);

        // inside semi circles
        paint.setStrokeWidth(strokeWidth / 4);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtil.setPaintColor(new StringBuilder("#"), text, paint);

        radius = centerX - ringWidth;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // useCenter true adds two radii that together form the diameter, so the stroke outlines
        // the whole half-disc.
        canvas.drawArc(arcBounds, 0, 180, true, paint);

        paint.setStrokeWidth(strokeWidth * 2);

        radius = centerX - ringWidth - strokeWidth;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The thick side arcs cover 10° to 60° and 120° to 170°, leaving a 60° gap centred on the
        // bottom at 90°.
        canvas.drawArc(arcBounds, 10, 50, false, paint);
        canvas.drawArc(arcBounds, 120, 50, false, paint);

        // signal bars
        paint.setStrokeWidth(strokeWidth * 3 / 2);
        // The bars start at 61 + 7i for i = 1..7, so at 68°, 75° and on up to 110°. Each is 0.8°
        // long and lies in the gap between the side arcs on the same radius.
        for(int i = 1; i < 8; ++i)
            canvas.drawArc(arcBounds, 61 + i * 7, 0.8f, false, paint);

        paint.setStrokeWidth(ringWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtil.setPaintColor(new StringBuilder("#"), text, paint);

        // The outer ring segments are ringWidth thick and span 10° to 70° and 110° to 170°,
        // reaching 10° further toward the bottom than the side arcs.
        radius = centerX - ringWidth - gap / 6;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, 10, 60, false, paint);
        canvas.drawArc(arcBounds, 110, 60, false, paint);
    }
}
