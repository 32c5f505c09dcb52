/*
 * Draws the slider from its value and the launcher's theme colour and typeface, and turns the x
 * position of every touch event back into a value. setIconPaddingValue sets the value without
 * notifying. The listener must be set before the first touch, because touches call it directly.
 */
package app.theme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.lw.highstyletablauncher.Launcher;

/**
 * A slider for the dock icons' padding, 0 to MAX_PADDING: a track filled in the theme colour up to
 * a round thumb that shows the value. Dragging along it sets the value and reports each change.
 */
public final class IconPaddingView extends View {
    public static final int MAX_PADDING = 30;

    public final Launcher launcher;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int value;
    public IconPaddingListener listener;

    public IconPaddingView(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
    }

    public final void setIconPaddingValue(int value) {
        this.value = value;
        invalidate();
    }

    public final void setOnIconPaddingChange(IconPaddingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thumb is half the view high; the track runs between the thumb's two end positions.
        float radius = getHeight() / 4f;
        float centreY = getHeight() / 2f;
        // With width 400 and height 80, radius is 20 and the track 360 long, so value 15 puts the
        // thumb at 20 + 360 * 15 / 30 = 200.
        float thumbX = radius + (getWidth() - 2 * radius) * value / MAX_PADDING;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.parseColor("#55FFFFFF"));
        canvas.drawLine(radius, centreY, getWidth() - radius, centreY, paint);
        paint.setColor(Color.parseColor("#" + launcher.getThemeColor()));
        canvas.drawLine(radius, centreY, thumbX, centreY, paint);
        canvas.drawCircle(thumbX, centreY, radius, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(radius);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(launcher.getTypeface());
        // The baseline sits a third of the text size below the centre, so the number appears
        // roughly centred in the thumb.
        canvas.drawText(String.valueOf(value), thumbX, centreY + radius / 3, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Keeps the pager from taking the drag as a page swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float radius = getHeight() / 4f;
        // Reverses the thumb position: x 200 on the same view gives (200 - 20) / 360 * 30 = 15.
        // Touches past either end clamp to 0 or 30 on the next line.
        int newValue = Math.round((event.getX() - radius) / (getWidth() - 2 * radius) * MAX_PADDING);
        newValue = Math.max(0, Math.min(MAX_PADDING, newValue));
        // Moves within the same step leave the value unchanged, so the listener hears only real
        // changes.
        if (newValue != value) {
            value = newValue;
            invalidate();
            listener.onIconPaddingChange(newValue);
        }
        return true;
    }
}
