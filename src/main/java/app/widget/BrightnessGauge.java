/*
 * Draws a brightness gauge as a 55° band of a large circle whose centre lies three view widths to
 * the right, so only its left edge, from 152.5° to 207.5°, falls inside the view. The constructor
 * derives all geometry from width and height and creates the paints and path. onDraw paints the
 * band, a level arc set by the public sweep field, framing arcs and end lines, two diagonal
 * strokes with dots, round caps and the label along the outer arc. A touch handler is attached in
 * every case, and a repaint is posted 350 ms after attaching.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.highstyletablauncher.R;

import brightness.ThemedGauge;
import geometry.PolarMath;
import app.home.pages.TouchHandler;
import app.util.ViewUtil;

public final class BrightnessGauge extends RelativeLayout implements ThemedGauge {
    public static final int DEFAULT = 0;
    public final Context context;
    public boolean attached = false;

    public Typeface typeface = null;
    public Path path;
    public TextPaint textPaint;

    public String label;
    public String value = "";
    public int centerX, centerY;
    public int arcRadius, size, unit;
    public int outerRadius, innerRadius, dotRadius;
    public int leftX, rightX, upperY, lowerRightY, lowerLeftY, upperLeftY;
    public int padding, margin, thickStroke, thinStroke;

    public float sweep;
    public double outerX, outerY, outerAngle, innerX, innerY, innerAngle;

    public Paint paint;
    public RectF arcBounds;

    public BrightnessGauge(int width, int height, Context context, Typeface typeface, String label) {
        super(context);
        this.context = context;
        this.label = label;
        this.typeface = typeface;

        // With either dimension equal to DEFAULT (0) nothing below runs, so paint, textPaint, path
        // and arcBounds stay null, which onDraw needs, and value stays empty.
        if(width != DEFAULT && height != DEFAULT)
        {
            // Example, width 140 and height 280: unit 10, centre (420, 140), thickStroke 30,
            // thinStroke 2, margin 70, outerRadius 368, innerRadius 338, leftX 15, rightX 95,
            // upperY 30, lowerRightY 250, lowerLeftY 260, dotRadius 3.
            size = width;
            unit = size / 14;
            centerX = size * 3;
            centerY = height / 2;
            thickStroke = 3 * unit;
            thinStroke = unit / 4;
            padding = centerX;
            margin = size / 2;
            upperLeftY = 2 * unit;
            outerRadius = padding - thinStroke - margin + upperLeftY;
            innerRadius = padding - thinStroke - margin - unit;
            leftX = thickStroke / 2;
            rightX = size - thickStroke / 2 - thickStroke;
            upperY = height / 7 - unit;
            lowerRightY = height - height / 7 + unit;
            lowerLeftY = height - 2 * unit;
            dotRadius = unit / 3;
            arcBounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            value = context.getResources().getString(R.string.brightness);
        }

        setOnTouchListener(new TouchHandler(this, context, 4));
    }

    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        (new Handler()).postDelayed(this::invalidate, 50 * 7);
    }

    @Override public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);

        // thick black and shadow arcs and interior arc
        paint.setStrokeWidth(thickStroke);
        // The band radius (353 in the example) lies 1.5 units inside outerRadius and 1.5 units
        // outside innerRadius. Since thickStroke is 3 units, up to integer rounding, the thin arcs
        // trace the band's two edges.
        arcRadius = padding - thinStroke - margin + unit / 2;
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        paint.setColor(0xff000000);
        canvas.drawArc(arcBounds, 152.5f, 55, false, paint);

        ViewUtil.setPaintColor(new StringBuilder("#4D"), label, paint);
        canvas.drawArc(arcBounds, 152.5f, 55, false, paint);

        ViewUtil.setPaintColor(new StringBuilder("#4d"), label, paint);
        // The level runs counter-clockwise from the upper 207.5° end toward 152.5°. sweep is not
        // set in this class and starts at 0; a value of 55 fills the whole band.
        canvas.drawArc(arcBounds, 207.5f, -sweep, false, paint);

        // outer and inner arcs joined by lines at both ends
        paint.setStrokeWidth(thinStroke);
        ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);

        arcRadius = outerRadius;
        arcBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);

        canvas.drawArc(arcBounds, 152.5f, 55, false, paint);

        arcRadius = innerRadius;
        arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

        canvas.drawArc(arcBounds, 152.5f, 55, false, paint);

        // Radial lines close the band between the outer and inner arcs, first at 152.5° and then
        // at 207.5°.
        outerAngle = 152.5f * Math.PI / 180;
        outerX = PolarMath.pointX(outerAngle, outerRadius, centerX);
        outerY = PolarMath.pointY(outerAngle, outerRadius, centerY);
        innerAngle = 152.5f * Math.PI / 180;
        innerX = PolarMath.pointX(innerAngle, innerRadius, centerX);
        innerY = PolarMath.pointY(innerAngle, innerRadius, centerY);

        path.reset();
        path.moveTo((int) outerX, (int) outerY);
        path.lineTo((int) innerX, (int) innerY);
        canvas.drawPath(path, paint);

        outerAngle = 207.5f * Math.PI / 180;
        outerX = PolarMath.pointX(outerAngle, outerRadius, centerX);
        outerY = PolarMath.pointY(outerAngle, outerRadius, centerY);
        innerAngle = 207.5f * Math.PI / 180;
        innerX = PolarMath.pointX(innerAngle, innerRadius, centerX);
        innerY = PolarMath.pointY(innerAngle, innerRadius, centerY);

        path.reset();
        path.moveTo((int) outerX, (int) outerY);
        path.lineTo((int) innerX, (int) innerY);
        canvas.drawPath(path, paint);

        // two diagonal lines
        ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
        paint.setStrokeWidth(thinStroke);

        path.reset();
        // The diagonals span from leftX to rightX, which stops 1.5 thickStroke short of the width
        // (95 of 140 in the example). Both lean the same way: the upper runs from y 20 to 30, the
        // lower from 250 to 260.
        path.moveTo(leftX, upperLeftY);
        path.lineTo(rightX, upperY);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(rightX, lowerRightY);
        path.lineTo(leftX, lowerLeftY);
        canvas.drawPath(path, paint);

        // dots at the ends of the diagonal lines
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(leftX, upperLeftY, dotRadius, paint);
        canvas.drawCircle(rightX, upperY, dotRadius, paint);
        canvas.drawCircle(rightX, lowerRightY, dotRadius, paint);
        canvas.drawCircle(leftX, lowerLeftY, dotRadius, paint);

        // two end points of the large arc
        arcRadius = padding - thinStroke - margin + unit / 2;

        outerAngle = 207.5f * Math.PI / 180;
        outerX = PolarMath.pointX(outerAngle, arcRadius, centerX);
        outerY = PolarMath.pointY(outerAngle, arcRadius, centerY);
        canvas.drawCircle((int) outerX, (int) outerY, unit, paint);

        outerAngle = 152.5f * Math.PI / 180;
        outerX = PolarMath.pointX(outerAngle, arcRadius, centerX);
        outerY = PolarMath.pointY(outerAngle, arcRadius, centerY);
        canvas.drawCircle((int) outerX, (int) outerY, unit, paint);

        // text label
        textPaint.setStrokeWidth(thinStroke);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The label size is a fifth of the width, 28 px at width 140.
        textPaint.setTextSize(size / 5);
        textPaint.setColor(0xffffffff);
        textPaint.setTypeface(typeface);

        arcRadius = outerRadius;
        arcBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);

        path.reset();
        // The path follows the outer arc clockwise from 152.5° to 207.5°, upward along the left
        // edge. Centre alignment with zero offset places the label at 180°, and -unit shifts it
        // one unit off the arc.
        path.addArc(arcBounds, 152.5f, 55);
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(value, path, 0, -unit, textPaint);
    }
}
