/*
 * Draws a fixed equaliser graphic in the theme colour. It takes that colour through the Labelled
 * interface, keeps its own attached state, and redraws on a colour change only while it is on
 * screen. The bar heights do not move; each draw repeats the same pattern.
 */
package music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Labelled;

/**
 * A row of equaliser bars in the widget colour: each bar's track fills the height at 30% opacity
 * and its level, a fixed tenth-step pattern, is drawn opaque from the bottom.
 */
public final class EqualizerView extends RelativeLayout implements Labelled {
    /**
     * Heights in tenths of the view height, from 1 to 10, where 10 fills the whole height.
     */
    private static final int[] LEVELS = {3, 5, 8, 6, 9, 7, 4, 6, 8, 10, 7, 5, 8, 6, 4, 3};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String label = "FFFFFF";
    /**
     * Guards invalidate in setLabel; before the view is attached, the first draw picks up the
     * current label anyway.
     */
    public boolean attached;

    public EqualizerView(Context context) {
        super(context);
        setWillNotDraw(false);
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
        // A quarter of each bar's slot is left as the gap, e.g. 16 bars over 540 px: slots 33.75,
        // bars 25.3 wide.
        float slot = getWidth() / (float) LEVELS.length;
        float gap = slot / 4;
        int height = getHeight();
        for (int i = 0; i < LEVELS.length; i++) {
            float left = i * slot + gap / 2;
            float right = (i + 1) * slot - gap / 2;
            // The colour is parsed again for every bar, so label must stay six hex digits or the
            // draw throws.
            paint.setColor(Color.parseColor("#4D" + label));
            canvas.drawRect(left, 0, right, height, paint);
            paint.setColor(Color.parseColor("#" + label));
            // The top sits at height minus the level's share of it: height 200 with level 3 gives
            // a top of 140 and a bar 60 px tall.
            canvas.drawRect(left, height - height * LEVELS[i] / 10f, right, height, paint);
        }
    }
}
