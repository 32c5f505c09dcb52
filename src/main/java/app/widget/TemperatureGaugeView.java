/*
 * Draws a temperature dial: a 240-degree band from upper right through the bottom to upper left, a
 * value arc swept from the bottom, minor and major ticks, a hub wedge, scale numbers for Celsius
 * or Fahrenheit, and min, max and current readings. updateLabels reads the unit, range and current
 * temperature from Preferences, builds the text labels and turns the reading into a sweep angle;
 * refresh runs it and then redraws when attached. The constructor computes the geometry from size,
 * height and topOffset, and onDraw reuses one Paint, Path and RectF while recomputing radius for
 * each ring. The label string supplies the accent color through ViewUtil.setPaintColor.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.highstyletablauncher.R;

import geometry.PolarMath;
import style.StyleableWidget;
import touch.DialTouchListener;
import core.Preferences;
import app.util.TextStyler;
import app.util.ViewUtil;

/**
 * Dashboard-style temperature gauge with min/max labels and a configurable
 * accent color.
 */
public final class TemperatureGaugeView extends RelativeLayout implements StyleableWidget
{
    public static final int BASE_VALUE = 0;

    public TemperatureGaugeView(int topOffset, int size, int height, Context context, Typeface typeface, Preferences settings, String label)
    {
        super(context);
        this.label = label;
        this.typeface = typeface;
        this.settings = settings;

        // Paint, path and arcBounds exist only when size and height are both nonzero, and onDraw
        // uses them, so the view needs real dimensions. Example with size 450, height 500,
        // topOffset 0: unitPx 10, center (225, 250), strokeWidth 64, inset 2, margin 37, arcInset
        // 32, tickLength 45, textOffset -5, handHalfWidth 22, needleInset 56.
        if (size != 0 && height != 0)
        {
            this.size = size;
            this.unitPx = size / 45;
            this.centerX = size / 2;
            this.centerY = height / 2 - topOffset;
            this.strokeWidth = size / 7;
            this.inset = unitPx / 4;
            this.margin = size / 12;
            this.arcInset = size / 14;
            this.tickLength = size / 10;
            this.textOffset = -unitPx / 2;
            this.handHalfWidth = size / 20;
            this.needleInset = size / 8;
            this.arcBounds = new RectF();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }

        this.setOnTouchListener(new DialTouchListener(this, context, size, height, 6));
    }

    public String unit = "";
    public String maxLabel = "";
    public String minLabel = "";
    public String valueLabel = "";
    /**
     * After updateLabels, tempValue is no longer a temperature but the sweep angle in degrees for
     * the value arc.
     */
    public int tempMin;
    public int tempMax;
    public int tempValue;

    public Typeface typeface;
    public Paint paint;
    public Path path;
    public String label;
    public boolean attached = false;

    public final Preferences settings;
    public int size;
    public int unitPx;
    public int strokeWidth;
    public int inset;
    public int margin;
    public int arcInset;
    public int tickLength;
    public int textOffset;
    public int handHalfWidth;

    public int radius;
    public int needleInset;
    public RectF arcBounds;

    public int centerX;
    public int centerY;
    public double tickAngle;
    public double tickX;
    public double tickY;

    @Override
    public final void setLabel(String text)
    {
        label = text;

        if (attached)
            invalidate();
    }

    @Override
    public final void setTypeface(Typeface style)
    {
        typeface = style;

        if (attached)
            invalidate();
    }

    @Override
    public final void updateText()
    {
    }

    @Override
    public final void refresh()
    {
        // Labels and sweep are recomputed even while detached, so the first draw after attaching
        // shows current values.
        updateLabels();

        if (attached)
            invalidate();
    }

    public final void updateLabels()
    {
        Preferences style = settings;
        unit = style.getTemperatureUnit();
        tempMin = style.getInt(R.string.pref_key__temp_min, 5);
        tempMax = style.getInt(R.string.pref_key__temp_max, 10);
        tempValue = style.getTemperature();

        // Any unit other than C, in any letter case, takes the Fahrenheit branch and converts the
        // reading and both limits through TextStyler.
        if ("C".equalsIgnoreCase(unit))
        {
            tempValue = tempValue;
            // The text labels are built before clamping, so they show the full reading even when
            // it lies beyond the dial's range.
            valueLabel = tempValue + "°" + unit;
            minLabel = tempMin + "°" + unit;
            maxLabel = tempMax + "°" + unit;
        }

        else
        {
            tempValue = TextStyler.toFahrenheit(tempValue);
            valueLabel = tempValue + "°" + unit;
            minLabel = TextStyler.toFahrenheit(tempMin) + "°" + unit;
            maxLabel = TextStyler.toFahrenheit(tempMax) + "°" + unit;
        }

        // Clamp the reading and turn it into the sweep angle of the value arc
        if (unit.equalsIgnoreCase("F"))
        {
            if (tempValue < -160)
                tempValue = -160;
            else if (tempValue > 160)
                tempValue = 160;

            // Both scales map their clamped range onto plus or minus 120 degrees: 160 °F times
            // 0.75 and 60 °C times 2. The compound assignment truncates back to int, so 77 °F
            // becomes 57 degrees.
            tempValue *= 0.75;
        }

        else
        {
            if (tempValue > 60)
                tempValue = 60;
            else if (tempValue <= -60)
                tempValue = -60;

            // Example: 25 °C gives a 50-degree sweep; 45 °C gives 90 degrees, which ends the value
            // arc at the spot labelled 45.
            tempValue *= 2;
        }
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;

        // Handler() binds to the looper of the thread that attaches the view, and the WidgetTask
        // runs 350 ms after attach.
        new Handler().postDelayed(new WidgetTask(this, 24), 350L);
    }

    @Override
    public final void onDetachedFromWindow()
    {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);
        // -16777216 is opaque black: the band is painted black first, then again with the label
        // color, then the value arc goes on top.
        paint.setColor(-16777216);

        this.radius = centerX - inset - margin - arcInset;
        arcBounds.set(centerX - radius, this.centerY - radius, centerX + radius, this.centerY + radius);
        // Android arc angles start at 3 o'clock and grow clockwise, so -30 with a 240-degree sweep
        // runs from just above the right side through the bottom to just above the left side.
        canvas.drawArc(arcBounds, -30.0F, 240.0F, false, this.paint);
        ViewUtil.setPaintColor(new StringBuilder("#4D"), this.label, this.paint);
        canvas.drawArc(arcBounds, -30.0F, 240.0F, false, this.paint);
        ViewUtil.setPaintColor(new StringBuilder("#4D"), this.label, this.paint);
        // The value arc starts at the bottom (90 degrees) and sweeps by minus the angle from
        // updateLabels, so warm readings turn toward the right end at -30 and cold ones toward the
        // left end at 210.
        canvas.drawArc(arcBounds, 90.0F, -((float) tempValue), false, this.paint);
        ViewUtil.setPaintColor(new StringBuilder("#"), this.label, this.paint);
        paint.setStrokeWidth(this.size / 25);
        radius = centerX - inset - margin - this.size / 50;
        arcBounds.set(centerX - radius, this.centerY - radius, centerX + radius, this.centerY + radius);
        int i = 1;

        // Minor ticks: i from 1 to 39 gives start angles 6i - 30, from -24 to 204 every 6 degrees,
        // each 0.8 degrees long, on a ring just inside the outer edge.
        for (; i < 7 * 5 + 5; ++i)
            canvas.drawArc(arcBounds, i * 60 / 10 - 30, 0.8F, false, this.paint);

        this.paint.setStrokeWidth(this.strokeWidth);
        radius = this.size / 2 - inset - margin - arcInset;
        arcBounds.set(centerX - radius, this.centerY - radius, centerX + radius, this.centerY + radius);
        i = 1;

        // Major ticks fall every 30 degrees from 0 to 180 on the band radius; 30 degrees is 15 °C
        // or 40 °F, matching the scale numbers.
        for (; i < 8; ++i)
            canvas.drawArc(arcBounds, i * 30 - 30, 0.8F, false, this.paint);

        paint.setStrokeWidth(inset);
        ViewUtil.setPaintColor(new StringBuilder("#"), this.label, this.paint);
        radius = centerX - inset - margin;
        arcBounds.set(centerX - radius, this.centerY - radius, centerX + radius, this.centerY + radius);
        canvas.drawArc(arcBounds, -30.0F, 240.0F, true, this.paint);
        radius = this.size / 2 - inset - margin - strokeWidth;
        arcBounds.set(centerX - radius, this.centerY - radius, centerX + radius, this.centerY + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-16777216);
        // A smaller black wedge, inset from the band by strokeWidth, is filled and then outlined
        // to form the hub.
        canvas.drawArc(arcBounds, -30.0F, 240.0F, true, this.paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtil.setPaintColor(new StringBuilder("#"), this.label, this.paint);
        canvas.drawArc(arcBounds, -30.0F, 240.0F, true, this.paint);
        paint.setTypeface(this.typeface);
        paint.setTextSize(this.size / 22);
        paint.setStrokeWidth(inset);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
        paint.setTextAlign(Paint.Align.CENTER);

        // Scale labels placed around the dial
        radius = centerX - inset - margin;
        // Each scale number is drawn on a short horizontal path through a point on the ring found
        // by PolarMath, with per-label offsets nudging the text off the ring; the F and C strings
        // at each spot match through the 0.75 and 2 factors.
        tickAngle = Math.PI / 3;
        tickX = PolarMath.pointX(tickAngle, radius, centerX);
        tickY = PolarMath.pointY(tickAngle, radius, centerY);
        path.reset();
        path.moveTo(((float) tickX) - unitPx * 2, (float) tickY);
        path.lineTo(((float) tickX) + tickLength, (float) tickY);

        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("40", path, textOffset, unitPx * 3, paint);
        else
            canvas.drawTextOnPath("15", path, textOffset, unitPx * 3, paint);

        tickAngle = Math.PI / 6;
        tickX = PolarMath.pointX(tickAngle, radius, centerX);
        tickY = PolarMath.pointY(tickAngle, radius, centerY);
        path.reset();
        path.moveTo(((float) tickX) - unitPx, (float) tickY);
        path.lineTo(((float) tickX) + tickLength, (float) tickY);

        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("80", path, 0.0F, unitPx * 3, paint);
        else
            canvas.drawTextOnPath("30", path, 0.0F, unitPx * 3, paint);

        path.reset();
        // The right-hand label starts at the ring's rightmost point, which is where a 45 °C or 120
        // °F reading ends the value arc.
        path.moveTo(centerX + radius, centerY);
        path.lineTo(centerX + radius + margin, centerY);

        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("120", path, unitPx / 2, unitPx, paint);
        else
            canvas.drawTextOnPath("45", path, unitPx / 2, unitPx, paint);

        tickAngle = -(Math.PI / 6);
        tickX = PolarMath.pointX(tickAngle, radius, centerX);
        tickY = PolarMath.pointY(tickAngle, radius, centerY);
        path.reset();
        path.moveTo((float) tickX, (float) tickY);
        path.lineTo(((float) tickX) + tickLength + unitPx, (float) tickY);

        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("160", path, 0.0F, unitPx / 2, paint);
        else
            canvas.drawTextOnPath("60", path, 0.0F, unitPx / 2, paint);

        path.reset();
        path.moveTo(centerX - handHalfWidth, centerY + radius);
        path.lineTo(centerX + handHalfWidth, centerY + radius);
        canvas.drawTextOnPath("0", path, 0.0F, unitPx * 3, paint);
        tickAngle = 2.0943951023931953;
        tickX = PolarMath.pointX(tickAngle, radius, centerX);
        tickY = PolarMath.pointY(tickAngle, radius, centerY);
        path.reset();
        path.moveTo(((float) tickX) - tickLength, (float) tickY);
        path.lineTo(((float) tickX) + unitPx, (float) tickY);

        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("-40", path, unitPx, unitPx * 3, paint);
        else
            canvas.drawTextOnPath("-15", path, unitPx, unitPx * 3, paint);

        tickAngle = 2.6179938779914944;
        tickX = PolarMath.pointX(tickAngle, radius, centerX);
        tickY = PolarMath.pointY(tickAngle, radius, centerY);
        path.reset();
        path.moveTo(((float) tickX) - tickLength, (float) tickY);
        path.lineTo((float) tickX, (float) tickY);

        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("-80", path, -unitPx, unitPx * 3 / 2, paint);
        else
            canvas.drawTextOnPath("-30", path, -unitPx, unitPx * 3 / 2, paint);

        path.reset();
        path.moveTo(centerX - radius - margin, centerY);
        path.lineTo(centerX - radius, centerY);

        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("-120", path, -unitPx / 2, unitPx, paint);
        else
            canvas.drawTextOnPath("-45", path, -unitPx / 2, unitPx, paint);

        tickAngle = 3.6651914291880923;
        tickX = PolarMath.pointX(tickAngle, radius, centerX);
        tickY = PolarMath.pointY(tickAngle, radius, centerY);
        path.reset();
        path.moveTo(((float) tickX) - tickLength - unitPx, (float) tickY);
        path.lineTo((float) tickX, (float) tickY);

        if (unit.equalsIgnoreCase("F"))
            canvas.drawTextOnPath("-160", path, 0.0F, unitPx / 2, paint);
        else
            canvas.drawTextOnPath("-60", path, 0.0F, unitPx / 2, paint);

        // Min and max labels sit on slanted paths near the top corners, lifted by two units; the
        // value label is then drawn larger across the top, eight units down.
        path.reset();
        path.moveTo(unitPx, unitPx * 2);
        path.lineTo(centerX - needleInset, unitPx * 10);
        canvas.drawTextOnPath(this.minLabel, path, 0.0F, -unitPx * 2, paint);
        path.reset();
        path.moveTo(centerX + needleInset, unitPx * 10);
        path.lineTo(size - unitPx, unitPx * 2);
        canvas.drawTextOnPath(this.maxLabel, path, 0.0F, -unitPx * 2, paint);
        paint.setTextSize(this.size / 15);
        path.reset();
        path.moveTo(unitPx, unitPx * 8);
        path.lineTo(size, unitPx * 8);
        canvas.drawTextOnPath(this.valueLabel, path, textOffset, 0.0F, paint);
    }
}
