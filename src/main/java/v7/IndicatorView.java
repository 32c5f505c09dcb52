package v7;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Labelled;

/**
 * The round plate behind a tab icon: black, tinted with the colour at alpha 0x4D and outlined in
 * the colour (6 hex digits, no '#'). The icon is added as a child.
 */
public final class IndicatorView extends RelativeLayout implements Labelled {
    public final int width, height, strokeWidth;
    public String label;
    public boolean attached = false;
    public final Paint paint;

    public IndicatorView(int width, int height, Context context, String label) {
        super(context);
        this.width = width;
        this.height = height;
        this.label = label;
        // Width 154 gives a 3 px outline.
        strokeWidth = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void setLabel(String hex) {
        label = hex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void updateText() {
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
        float radius = Math.min(width, height) / 2f - strokeWidth;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        paint.setColor(Color.parseColor("#4D" + label));
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#" + label));
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
    }
}
