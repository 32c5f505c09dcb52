/*
 * Strokes a closed six-sided outline in the label colour from corner coordinates held in public
 * fields, which must be filled in along with paint and path before the view draws. setLabel
 * redraws only while attached; typeface and text are ignored.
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

public final class HexagonShape extends RelativeLayout implements Labelled {
    public int width;
    public Path path;
    public int strokeWidth;
    public int leftInset, midY, sideX, bottomY, rightX;
    public String label;
    public Paint paint;
    public boolean attached;

    public HexagonShape(Context context) {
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
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor("#" + label));

        path.reset();
        // The top corners sit at y = strokeWidth; because the stroke is centred on the path, half
        // of it stays inside the view and is not cut off at the top edge.
        path.moveTo(leftInset, strokeWidth);
        path.lineTo(strokeWidth, midY);
        path.lineTo(sideX, bottomY);
        path.lineTo(width - sideX, bottomY);
        path.lineTo(rightX, midY);
        path.lineTo(rightX, midY);
        path.lineTo(width - leftInset, strokeWidth);
        // close() joins the upper-right corner back to the starting corner, which draws the top
        // edge.
        path.close();

        canvas.drawPath(path, paint);
    }
}
