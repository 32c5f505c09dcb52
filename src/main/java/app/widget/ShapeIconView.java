/*
 * Draws an icon from two shapes, a small half disc at the centre and an eight-point outline. Each
 * shape is painted three times: black fill, then a translucent tint from label with a "#4d"
 * prefix, then an opaque tint stroke. setLabel repaints only while the view is attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Labelled;
import app.util.ViewUtil;

public final class ShapeIconView extends RelativeLayout implements Labelled {
    public Paint paint;
    public RectF bounds;
    public String label;
    public int size;
    public int centerX;
    public int centerY;
    public int inset;
    public int offset;
    public int strokeWidth;
    public Path shapePath;
    public int baseY;
    public int midX;
    public int lowY;
    public int rightX;

    public ShapeIconView(Context context) {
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

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        // inset is recomputed on every draw as size / 16, replacing any earlier value; size 320
        // gives a half disc 40 across.
        inset = size / 16;
        bounds.set(centerX - inset, centerY - inset, centerX + inset, centerY + inset);
        paint.setColor(Color.BLACK);
        // Angles run clockwise from 3 o'clock, so 0 to 180 is the lower half.
        canvas.drawArc(bounds, 0, 180, false, paint);
        ViewUtil.setPaintColor(new StringBuilder("#4d"), label, paint);
        canvas.drawArc(bounds, 0, 180, false, paint);
        ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(bounds, 0, 180, false, paint);

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.BLACK);
        shapePath.reset();
        // The outline runs from the left of the half disc out to points offset beyond the top-left
        // corner, across to rightX, and back down, mirrored at size - midX.
        shapePath.moveTo(centerX - inset, baseY);
        shapePath.lineTo(midX, baseY);
        shapePath.lineTo(-offset, lowY);
        shapePath.lineTo(-offset, -offset);
        shapePath.lineTo(rightX, -offset);
        shapePath.lineTo(rightX, lowY);
        shapePath.lineTo(size - midX, baseY);
        shapePath.lineTo(centerX + inset, baseY);
        // Fill closes the path implicitly, but the stroke below leaves the closing segment
        // undrawn, between centerX + inset and centerX - inset, where the half disc sits.
        canvas.drawPath(shapePath, paint);
        ViewUtil.setPaintColor(new StringBuilder("#4d"), label, paint);
        canvas.drawPath(shapePath, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
        canvas.drawPath(shapePath, paint);


    }

}
