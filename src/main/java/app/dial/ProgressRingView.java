/*
 * Draws a six-segment ring from RingPath centred in the gauge, stroked in the style colour and
 * then filled with a translucent version of it. It then draws the separate path and the base
 * class's scale, rim and needle. Nothing in this class assigns ringPath, paint or path, so all
 * three must be set before the first draw.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import gauge.GaugeBase;

import shape.RingPath;

public final class ProgressRingView extends GaugeBase {
    public RingPath ringPath;
    public Paint paint;
    public Path path;

    public ProgressRingView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = size / 2;
        float cy = size / 2;
        // Example: size 400 and strokeWidth 13 give 200 - 26 = 174.
        int ringSize = size / 2 - strokeWidth * 2;
        int n = 6;

        ringPath.build(cx, cy, ringSize, n);

        // Stroke
        paint.setStyle(Paint.Style.STROKE);
        // Integer arithmetic: strokeWidth 13 gives 9.
        paint.setStrokeWidth(strokeWidth * 3 / 4);
        paint.setColor(Color.parseColor("#" + style.colorHex));
        canvas.drawPath(ringPath.path, paint);

        // Fill
        paint.setColor(Color.parseColor("#4D" + style.colorHex));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(ringPath.path, paint);

        // Drawn with the fill paint, so this path gets the translucent colour as well.
        canvas.drawPath(path, paint);
        drawScale(canvas);
        drawRim(canvas);
        drawNeedle(canvas);
    }
}
