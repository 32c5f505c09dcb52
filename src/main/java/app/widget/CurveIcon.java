/*
 * Draws a curved stroke between two end points and caps each end with a filled dot, all in the
 * colour held by label. The geometry fields, paint and path are public and must be assigned before
 * the first draw; the typeface and text hooks do nothing because no text is drawn.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Labelled;

public final class CurveIcon extends RelativeLayout implements Labelled {
    public static final int kind = 0;
    public int width, radius;
    public Path path;
    public int height, leftX, centerY, rightX;
    public String label;
    public Paint paint;
    public boolean attached;

    public CurveIcon(Context context) {
        super(context);
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void updateText() {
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
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(radius);

        paint.setStyle(Paint.Style.STROKE);
        // label must be hex digits without the '#', in the #RRGGBB or #AARRGGBB form parseColor
        // accepts.
        paint.setColor(Color.parseColor("#" + label));

        path.reset();
        path.moveTo(leftX, centerY);
        // The control point lies an eighth of the height below the bottom edge, so height 80 puts
        // it at y 90 and pulls the curve toward it.
        path.quadTo(width / 2f, height + (float) height / 8, rightX, centerY);

        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(leftX, centerY, radius, paint);
        canvas.drawCircle(rightX, centerY, radius, paint);
    }
}
