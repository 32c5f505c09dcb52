/*
 * Draws the framed box that the weather page's two sliding lines move inside. The size is fixed
 * when the view is built and the colour comes through Labelled.setLabel. Each draw lays three
 * rectangles over one another: a black fill, a translucent tint of the colour, and a solid
 * outline.
 */
package progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Labelled;

/**
 * The frame the two sliding lines of the weather page move in: a black box tinted with the colour
 * at alpha 0x4D and outlined in the colour (6 hex digits, no '#'). The lines are its children.
 */
public final class ProgressBarView extends RelativeLayout implements Labelled {
    /**
     * Drawing uses these built-in sizes rather than getWidth and getHeight, so the frame does not
     * follow the view's measured size.
     */
    public final int width, height, strokeWidth;
    public String label;
    /**
     * Lets setLabel skip invalidate until the view is on screen; the first draw uses whatever
     * label is current.
     */
    public boolean attached = false;
    public final Paint paint;

    public ProgressBarView(Context context, int width, int height, String label) {
        super(context);
        this.width = width;
        this.height = height;
        this.label = label;
        // Height 180 gives a 6 px outline.
        strokeWidth = height / 30;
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
        // The outline is centred half a stroke in, so it stays inside the view.
        float half = strokeWidth / 2f;
        paint.setStyle(Paint.Style.FILL);
        // The black base makes the tint look the same whatever lies behind the view.
        paint.setColor(Color.BLACK);
        // For height 180, half is 3, so the box runs from 3 to 177.
        canvas.drawRect(half, half, width - half, height - half, paint);
        paint.setColor(Color.parseColor("#4D" + label));
        canvas.drawRect(half, half, width - half, height - half, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#" + label));
        canvas.drawRect(half, half, width - half, height - half, paint);
    }
}
