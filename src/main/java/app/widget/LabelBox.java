/*
 * Strokes an open rectangle in a translucent form of the label colour and sets up a white, centred
 * text paint from strokeWidth and the current typeface. Sizes, paints and path are public fields
 * set from outside before drawing; setLabel and setTypeface store their value and redraw only
 * while attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import theme.Labelled;

public final class LabelBox extends RelativeLayout implements Labelled {
    public int width, height, strokeWidth;
    public String label;
    public Typeface typeface;
    public Path path;
    public TextPaint textPaint;
    public Paint paint;
    public boolean attached;

    public LabelBox(Context context) {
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
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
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
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(Color.WHITE);
        // Integer maths: strokeWidth 5 gives a text size of 7, not 7.5.
        textPaint.setTextSize(strokeWidth * 3 / 2);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The 99 prefix is the alpha byte, so label must hold six hex digits for the result to
        // parse.
        paint.setColor(Color.parseColor("#99" + label));
        // Only the style is set here; the paint keeps whatever stroke width it was given
        // elsewhere.
        paint.setStyle(Paint.Style.STROKE);

        // open box: left, bottom and right edges
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);

        canvas.drawPath(path, paint);
    }
}
