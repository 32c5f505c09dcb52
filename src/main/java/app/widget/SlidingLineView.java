/*
 * Draws one white line at the view's origin and lets a TranslateAnimation carry it between x1 and
 * x2, reversing every 8 seconds without end. The constructor fixes the mode, line length, inset
 * and animation, and installs a DialTouchListener. Attaching to a window starts the animation when
 * animate is set, and onDraw draws the line only when animate is set, so a non-animated view shows
 * nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * Mode 1 draws a horizontal line sliding vertically; any other mode a
 * vertical line sliding horizontally.
 */
public final class SlidingLineView
extends RelativeLayout
implements Oscillating {

    public static final int DEFAULT_STATE = 0;

    public final int mode;

    public final Paint linePaint;
    public float speed;
    public final TranslateAnimation slideAnimation;
    /**
     * Line length before insets: the constructor's height in the default mode and its width in
     * mode 1.
     */
    public final int width;
    /**
     * One twentieth of the constructor's width in either mode, trimmed from both ends of the line.
     */
    public final int inset;
    /**
     * Read at attach time to start or clear the animation, and on every draw to decide whether
     * anything is drawn.
     */
    public boolean animate;

    public boolean attached = false;

    public SlidingLineView(Context context, int width, int height, boolean animate, float x1, float x2, int mode) {
        super(context);

        this.mode = mode;

        switch (this.mode) {
            default:
                this.attached = false;
                this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.linePaint.setStyle(Paint.Style.STROKE);
                this.linePaint.setStrokeWidth(5f);
                // The default-mode line is vertical, so its length comes from height. For example,
                // width 400 and height 300 give a line from y 20 to y 280.
                this.width = height;
                this.inset = width / 20;
                this.animate = animate;
                // Only the x offset moves, from x1 to x2 and back. With REVERSE and INFINITE, each
                // 8000 ms pass runs in the opposite direction to the one before, until the
                // animation is cleared.
                this.slideAnimation = new TranslateAnimation(x1, x2, 0, 0);
                this.slideAnimation.setDuration(8000);
                this.slideAnimation.setFillAfter(false);
                this.slideAnimation.setRepeatMode(Animation.REVERSE);
                this.slideAnimation.setRepeatCount(Animation.INFINITE);
                this.setOnTouchListener(new touch.DialTouchListener(this, context, width, height, 2));
                break;
            case 1:
                this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.linePaint.setStyle(Paint.Style.STROKE);
                this.linePaint.setStrokeWidth(5f);
                this.width = width;
                this.inset = width / 20;
                this.animate = animate;
                // Mode 1 moves only along y. For example, width 400 gives a line from x 20 to x
                // 380.
                this.slideAnimation = new TranslateAnimation(0, 0, x1, x2);
                this.slideAnimation.setDuration(8000);
                this.slideAnimation.setFillAfter(false);
                this.slideAnimation.setRepeatMode(Animation.REVERSE);
                this.slideAnimation.setRepeatCount(Animation.INFINITE);
                this.setOnTouchListener(new touch.DialTouchListener(this, context, width, height, 3));
                break;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        switch (this.mode) {
            case 0:
                super.onAttachedToWindow();
                this.attached = true;
                if (this.animate) {
                    if (this.slideAnimation != null) {
                        this.startAnimation(this.slideAnimation);
                    }
                } else {
                    // Clearing removes any animation left over from an earlier attach, so a view
                    // whose animate flag was turned off stops moving.
                    this.clearAnimation();
                }
                break;
            default:
                super.onAttachedToWindow();
                this.attached = true;
                if (this.animate) {
                    if (this.slideAnimation != null) {
                        this.startAnimation(this.slideAnimation);
                    }
                } else {
                    this.clearAnimation();
                }
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (this.mode) {
            case 0:
                this.attached = false;
                super.onDetachedFromWindow();
                break;
            default:
                this.attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (this.mode) {
            // Mode 1 draws a horizontal line at y = 0 from inset to width - inset; every other
            // mode a vertical line at x = 0. The animation supplies the movement.
            default:
                super.onDraw(canvas);

                this.linePaint.setColor(Color.WHITE);

                if (this.animate) {
                    canvas.drawLine(0, inset, 0, this.width - inset, this.linePaint);
                }
                break;
            case 1:
                super.onDraw(canvas);

                this.linePaint.setColor(Color.WHITE);

                if (this.animate) {
                    canvas.drawLine(inset, 0, this.width - inset, 0, this.linePaint);
                }
                break;
        }
    }
}
