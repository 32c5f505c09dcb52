/*
 * Draws a standalone six-segment ring in the label's colour, first stroked, then filled with the
 * same colour at a fixed 0x4D alpha, and finally draws a separate path with that fill paint.
 * Geometry is fixed in the constructor: the centre is half of each size, and the ring radius comes
 * from the width. The label is the only input that changes, and setLabel repaints only while the
 * view is attached.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import theme.Labelled;

import shape.RingPath;

public final class RingView extends RelativeLayout implements Labelled {
    public final RingPath ringPath;
    public int size, strokeWidth, segments, centerX, centerY;
    public String label;
    public Paint paint;
    public Path path;
    public boolean attached = false;

    public RingView(int w, int h, Context context, String label) {
        super(context);
        this.label = label;
        // Both sizes must be nonzero. If either is zero, paint and path stay null, while ringPath
        // is still created below.
        if (w != 0 && h != 0) {
            this.size = w;
            // With w = 300, strokeWidth is 10 and centerX is 150. centerY uses the height, so the
            // ring is centred on both axes even when the view is not square.
            this.strokeWidth = w / 30;
            this.segments = 6;
            this.centerX = w / 2;
            this.centerY = h / 2;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }
        ringPath = new RingPath();
    }

    @Override
    public void updateText() {}

    @Override
    public void setTypeface(Typeface tf) {
    }

    @Override
    public void setLabel(@NonNull String label) {
        this.label = label;
        // A detached view keeps the new label and uses it on its next draw.
        if (attached) invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }


    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        float cx = centerX;
        float cy = centerY;
        // With size 300 and strokeWidth 10: 150 - 20 = 130.
        int ringSize = size / 2 - strokeWidth * 2;
        int n = segments;

        ringPath.build(cx, cy, ringSize, n);

        // Stroke
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Color.parseColor throws IllegalArgumentException unless the label is 6 or 8 hex digits.
        paint.setColor(Color.parseColor("#" + label));
        canvas.drawPath(ringPath.path, paint);

        // Fill: alpha 0x4D over the last six digits, the colour without any alpha of its own.
        paint.setColor(Color.parseColor("#4D" + label.substring(label.length() - 6)));
        // Example: label "80FF8800" keeps "FF8800" and becomes "#4DFF8800". A label under six
        // characters makes substring throw StringIndexOutOfBoundsException.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(ringPath.path, paint);

        // Still uses the fill style and the 0x4D colour set just above.
        canvas.drawPath(path, paint);
    }
}
