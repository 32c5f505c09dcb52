/*
 * Paints a translucent rectangle over the view in the label colour, then draws a Drawable on top
 * if one is set. Sizes, paint and icon are public fields set from outside; the typeface and text
 * hooks are empty.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import theme.Labelled;

public final class DrawableBox extends RelativeLayout implements Labelled {
    public int width, height;
    public String label;
    public Paint paint;
    public Drawable icon;
    public boolean attached;

    public DrawableBox(Context context) {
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
        // The prefix 99 becomes the alpha byte of an #AARRGGBB colour, so label must be exactly
        // six hex digits.
        paint.setColor(Color.parseColor("#99" + label));
        canvas.drawRect(0, 0, width, height, paint);

        // The icon draws within bounds already set on it; none are set here.
        if (icon != null) {
            icon.draw(canvas);
        }
    }
}
