/*
 * Draws two dials. The outer one is an arc over the top whose circle is pushed down by originY.
 * The inner one sits at the view centre and has a filled lower segment and a 190° stroked arc.
 * Each open arc gets a dot at both ends. The constructor sizes everything from width and height.
 * setLabel stores the text that onDraw passes to ViewUtil.setPaintColor and repaints only while
 * attached; setTypeface and updateText do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import geometry.PolarMath;
import theme.Labelled;
import app.home.pages.TouchHandler;
import app.util.ViewUtil;

public final class DualDialGauge extends RelativeLayout implements Labelled {
    public final int originY;
    public boolean attached = false;
    public String text;

    public int height, unit, halfWidth, halfHeight;
    public int radius, strokeWidth, centerY, dotRadius, arcOffset;
    public double angle, pointX;

    public RectF arcBounds;
    public Paint paint;

    public DualDialGauge(int originY, int width, int height, Context context, String text) {
        super(context);
        this.originY = originY;
        this.text = text;

        // A zero width or height skips this setup, leaving paint and arcBounds null, which onDraw
        // needs. Example width 600, height 300: unit 10, strokeWidth 2, halfHeight 150, arcOffset
        // 15, dotRadius 5, halfWidth 300.
        if(width != 0 && height != 0)
        {
            this.height = height;
            unit = width / 60;
            strokeWidth = unit / 4;
            halfHeight = height / 2;
            arcOffset = 3 * unit / 2;
            dotRadius = unit / 2;
            halfWidth = width / 2;
            arcBounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        setOnTouchListener(new TouchHandler(this, context, 6));
    }

    @Override public final void setLabel(String text)
    {
        this.text = text;
        if(attached)invalidate();
    }

    @Override public final void setTypeface(Typeface typeface)
    {
    }

    @Override public final void updateText()
    {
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

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtil.setPaintColor(new StringBuilder("#"), text, paint);

        // outer arc, shifted down by originY, with a dot at each end
        int start = -140;
        int sweep = 100;
        // Radius and centre both grow by originY, so the arc's top point stays at height - unit/4
        // - halfHeight (148 in the example) for any originY. Only the curvature and the end points
        // move.
        radius = halfHeight + originY;
        centerY = height - unit/4 + originY;
        arcBounds.set(halfWidth - radius, centerY - radius, halfWidth + radius, centerY + radius);
        canvas.drawArc(arcBounds, start, sweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // The dots sit on the arc's own radius at its start and end angles, -140° and -40°.
        angle = Math.toRadians(start);
        pointX = PolarMath.pointX(angle, radius, halfWidth);
        double pointY = PolarMath.pointY(angle, radius, centerY);
        canvas.drawCircle((int)pointX, (int)pointY, dotRadius, paint);

        angle = Math.toRadians(start + sweep);
        pointX = PolarMath.pointX(angle, radius, halfWidth);
        pointY = PolarMath.pointY(angle, radius, centerY);
        canvas.drawCircle((int)pointX, (int)pointY, dotRadius, paint);

        // filled lower segment of the inner dial
        start = 20;
        sweep = 140;
        // The paint keeps what the first ViewUtil.setPaintColor call left in it. With useCenter
        // false this fills only the chord segment below the centre, between 20° and 160°.
        paint.setStyle(Paint.Style.FILL);
        // The inner dial is centred on the view, at (300, 150) in the example, with radius
        // halfHeight - arcOffset (135).
        centerY = halfHeight;
        radius = halfHeight - arcOffset;
        arcBounds.set(halfWidth - radius, centerY - radius, halfWidth + radius, centerY + radius);
        canvas.drawArc(arcBounds, start, sweep, false, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtil.setPaintColor(new StringBuilder("#"), text, paint);

        // 175° to 365° (which is 5°) runs from just below the left horizontal, over the top, to
        // just below the right. The radius is one strokeWidth smaller (133 in the example).
        start = 175;
        sweep = 190;
        centerY = halfHeight;
        radius = halfHeight - strokeWidth - arcOffset;
        arcBounds.set(halfWidth - radius, centerY - radius, halfWidth + radius, centerY + radius);
        canvas.drawArc(arcBounds, start, sweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        angle = Math.toRadians(start);
        pointX = PolarMath.pointX(angle, radius, halfWidth);
        pointY = PolarMath.pointY(angle, radius, centerY);
        canvas.drawCircle((int)pointX, (int)pointY, dotRadius, paint);

        angle = Math.toRadians(start + sweep);
        pointX = PolarMath.pointX(angle, radius, halfWidth);
        pointY = PolarMath.pointY(angle, radius, centerY);
        canvas.drawCircle((int)pointX, (int)pointY, dotRadius, paint);
    }
}
