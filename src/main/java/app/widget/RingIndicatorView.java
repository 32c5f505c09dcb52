/*
 * Draws a ring gauge that is open at the top. Every arc starts at -45 degrees, which on the y-down
 * canvas is upper right, and sweeps 270 degrees clockwise to upper left. Layers go from a black
 * base ring, through translucent and opaque tints built from label by ViewUtil.setPaintColor, to
 * ticks, end caps and two rims. onDraw dereferences paint and bounds, so both must be assigned
 * before the first draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Labelled;
import app.util.ViewUtil;

public final class RingIndicatorView extends RelativeLayout implements Labelled {
    public static final int NO_VALUE = 0;
    public Paint paint;
    public RectF bounds;
    public String label;
    public int diameter;
    public int centerX;
    public int centerY;
    public int inset;
    public int margin;
    public int strokeWidth;

    public RingIndicatorView(Context context) {
        super(context);
    }

    @Override
    public final void setLabel(String colorString) {
        label = colorString;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void updateText() {

    }

    public boolean attached;

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.BLACK);
        int radius = centerX - inset - margin;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, -45, 270, false, paint);
        // translucent ("#4D" alpha) layer in the widget colour
        ViewUtil.setPaintColor(new StringBuilder("#4D"), label, paint);
        canvas.drawArc(bounds, -45, 270, false, paint);

        ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
        // The radius is reduced by half the stroke, diameter / 26, so the outer edge of the major
        // ticks lands on centerX - inset; with diameter 260 the stroke is 20.
        paint.setStrokeWidth(diameter / 13);
        int tempRadius = centerX - inset - diameter / 26;
        bounds.set(centerX - tempRadius, centerY - tempRadius, centerX + tempRadius, centerY + tempRadius);
        float sweepAngle = 1.5f;
        float gap = 33.75f;
        // Seven ticks at 33.75 degree steps mark the inner divisions; steps 0 and 8 fall on the
        // end caps instead.
        for (int i = 1; i <= 7; i++) {
            canvas.drawArc(bounds, -45 + i * gap, sweepAngle, false, paint);
        }

        paint.setStrokeWidth(diameter / 30);
        tempRadius = centerX - inset - diameter / 60;
        bounds.set(centerX - tempRadius, centerY - tempRadius, centerX + tempRadius, centerY + tempRadius);
        sweepAngle = 1f;
        // 6.75 is a fifth of 33.75, so every fifth minor tick lines up with a major one, and 40
        // steps of 6.75 cover 270 degrees.
        gap = (float) 6.75;
        for (int i = 0; i < 40; i++) {
            canvas.drawArc(bounds, -45 + i * gap, sweepAngle, false, paint);
        }

        paint.setStrokeWidth(strokeWidth);
        ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
        radius = centerX - inset - margin;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // These are one-degree caps at both ends; 224 plus the one-degree sweep ends at 225, where
        // the 270 degree arcs end.
        canvas.drawArc(bounds, -45, 1, false, paint);
        canvas.drawArc(bounds, 224, 1, false, paint);

        ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
        paint.setStrokeWidth(inset);
        // The outer rim is inset thick at radius centerX - inset, and the inner rim sits
        // strokeWidth further in.
        int arcRadius = centerX - inset;
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, -45, 270, false, paint);

        arcRadius = centerX - inset - strokeWidth;
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, -45, 270, false, paint);

        // The inner rim again, over the same 270 degrees, so the top stays open.
        canvas.drawArc(bounds, -45, 270, false, paint);
    }

}
