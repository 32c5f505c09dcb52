/*
 * Draws an analog clock: a white disc, the numerals 12 and 6, paired tick lines at 3 and 9, and
 * hour, minute and second hands that each have a short tail past the centre. The constructor
 * derives all geometry and paints once from the given width and height, and onDraw reuses them on
 * every frame. Hand angles come from getSecondsInDegree, which parses the current time through
 * three SimpleDateFormat fields into one reused array. Attaching runs a WidgetTask with code 18 at
 * once, and touches go to a WidgetTouchListener with source 0.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import clock.ClockWidget;
import geometry.PolarMath;

public final class AnalogClockView extends RelativeLayout implements ClockWidget {
    public boolean running = false;
    public float touchX;
    /**
     * Each format's output is parsed with Integer.parseInt, so it must yield digits only.
     */
    public SimpleDateFormat secondFormat;
    public SimpleDateFormat minuteFormat;
    public SimpleDateFormat hourFormat;
    public float handStartX;
    public float handStartY;
    public float handEndX;
    public int centerY;
    public int centerX;
    public float[] angles;
    public Typeface typeface;

    public boolean stopped = false;
    public int strokeWidth;
    public int size;
    public int side;
    public int numeralOffset;
    public int offsetY;
    public Path numeralPath;
    public Paint facePaint;
    public Paint hourPaint;
    public Paint minutePaint;
    public Paint secondPaint;
    public double handRadians;
    public int tickSize;
    public WidgetTask ticker;
    public Handler handler;
    public int radius;

    /**
     * With width and height 300: strokeWidth 7, tickSize 10, radius 145, side 15, numeralOffset 20
     * and offsetY 5.
     */
    public AnalogClockView(Context context, int width, int height, Typeface typeface) {
        super(context);
        this.typeface = typeface;
        // Geometry and paints are set only when at least one dimension is nonzero; otherwise the
        // geometry fields stay 0 and the paints and numeralPath stay null.
        if (width != 0 || height != 0) {

            strokeWidth = width / 40;
            size = width;
            tickSize = width / 30;


            if (height < width) {
                radius = height / 2 - tickSize / 2;
            } else {
                radius = width / 2 - tickSize / 2;
            }
            centerX = width / 2;
            centerY = height / 2;
            side = tickSize * 3 / 2;
            numeralOffset = tickSize * 2;
            offsetY = tickSize / 2;

            facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            facePaint.setStrokeWidth(6);
            facePaint.setColor(Color.parseColor("#000000"));

            Paint.Style fill = Paint.Style.FILL;

            // Each further paint comes from PolarMath.nextPaint, given the previous paint, FILL
            // and the anti-alias flag; secondPaint gets its colour and style later, in onDraw.
            hourPaint = PolarMath.nextPaint(facePaint, fill, Paint.ANTI_ALIAS_FLAG);
            hourPaint.setStrokeWidth(4);
            hourPaint.setColor(Color.parseColor("#000000"));

            minutePaint = PolarMath.nextPaint(hourPaint, fill, Paint.ANTI_ALIAS_FLAG);
            minutePaint.setStrokeWidth(5);
            minutePaint.setColor(Color.parseColor("#000000"));

            secondPaint = PolarMath.nextPaint(minutePaint, fill, Paint.ANTI_ALIAS_FLAG);
            numeralPath = new Path();
        }

        setOnTouchListener(new WidgetTouchListener(this, context, width, height, context, 0));
    }

    public float[] getSecondsInDegree() {
        Date now = Calendar.getInstance().getTime();

        SimpleDateFormat sdf = secondFormat;
        SimpleDateFormat mdf = minuteFormat;
        SimpleDateFormat hdf = hourFormat;

        final float[] degrees = degreesBuffer;

        // If any format is still null, the buffer is returned untouched and keeps the previous
        // angles, or zeros before the first successful call.
        if (null != sdf && null != mdf && null != hdf) {
            final int seconds = Integer.parseInt(sdf.format(now));
            final int minutes = Integer.parseInt(mdf.format(now));
            final int hours = Integer.parseInt(hdf.format(now));

            // Seconds and minutes each count 6 degrees; the minute hand also moves 0.1 degree per
            // second, so 15 min 30 s gives 93 degrees.
            degrees[0] = 6 * seconds;
            degrees[1] = 6 * minutes + 0.1f * seconds;
            // The hour hand moves 30 degrees per hour plus 0.5 per minute, so 3:30 gives 105; an
            // hour value of 15 gives 465, which draws the same.
            degrees[2] = 30 * hours + 0.5f * minutes;
        }

        return degrees;
    }

    /**
     * One array is reused by every call, so a kept reference such as angles changes on the next
     * call.
     */
    public final float[] degreesBuffer = new float[3];


    @Override
    public final void onAttachedToWindow() {
        running = true;
        stopped = false;

        super.onAttachedToWindow();

        handler = new Handler();
        ticker = new WidgetTask(this, 18);
        ticker.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopped = true;
        running = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        angles = getSecondsInDegree();

        // secondPaint is shared by the disc, numerals, tick lines and centre dot, so each step
        // sets the colour and style it needs.
        secondPaint.setColor(Color.WHITE);
        secondPaint.setStyle(Paint.Style.FILL);

        secondPaint.setStrokeWidth(strokeWidth / 2);
        canvas.drawCircle((centerX), (centerY), (radius - side), secondPaint);

        secondPaint.setColor(Color.BLACK);
        secondPaint.setStrokeWidth(strokeWidth / 2);
        secondPaint.setTypeface(typeface);
        secondPaint.setTextAlign(Paint.Align.CENTER);

        secondPaint.setTextSize((size / 7 - tickSize));
        numeralPath.reset();
        // In the 300 example the disc top is centerY - 130; the path sits 20 lower, and the
        // vOffset lowers the text another 20.
        numeralPath.moveTo((centerX - numeralOffset), (centerY - (radius - side) + numeralOffset));
        numeralPath.lineTo((centerX + numeralOffset), (centerY - (radius - side) + numeralOffset));
        canvas.drawTextOnPath("12", numeralPath, 0, (numeralOffset), secondPaint);


        numeralPath.reset();
        numeralPath.moveTo(centerX - numeralOffset, centerY + (radius - side) - offsetY);
        numeralPath.lineTo(centerX + numeralOffset, centerY + (radius - side) - offsetY);
        canvas.drawTextOnPath("6", numeralPath, 0, -tickSize / 2, secondPaint);

        secondPaint.setStyle(Paint.Style.STROKE);
        // Two parallel lines, one tick above and one below the centre, mark 9 on the left; the
        // second pair mirrors them from the right edge using size.
        canvas.drawLine(numeralOffset, (centerY + tickSize), tickSize * 5, (centerY + tickSize), secondPaint);
        canvas.drawLine(numeralOffset, (centerY - tickSize), tickSize * 5, (centerY - tickSize), secondPaint);
        canvas.drawLine(size - numeralOffset, (centerY + tickSize), size - tickSize * 5, (centerY + tickSize), secondPaint);
        canvas.drawLine(size - numeralOffset, (centerY - tickSize), size - tickSize * 5, (centerY - tickSize), secondPaint);


        secondPaint.setColor(Color.BLACK);
        secondPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX), (centerY), (tickSize), secondPaint);

        // Using 180 minus the angle puts 0 degrees at the top: for angle 0 the tail below gets sin
        // 0 and cos -1, so it points straight down, opposite the hand.
        handRadians = Math.PI * (180 - angles[2]) / 180;


        handStartX = centerX;
        handStartY = centerY;
        // The hour hand's far end comes from PolarMath at length radius minus six ticks, 85 in the
        // 300 example, and is drawn with facePaint.
        handEndX = (float) PolarMath.pointY(handRadians, radius - tickSize * 6, centerX);
        canvas.drawLine(handStartX, handStartY,
                handEndX,
                (float) PolarMath.pointX(handRadians, (radius - tickSize * 6), centerY),
                facePaint);


        // The tail length is radius / 5 in integer maths, 29 for radius 145, and it points
        // opposite the hand.
        handRadians = Math.PI * (180 - angles[2]) / 180;

        handStartX = centerX;
        handStartY = centerY;
        handEndX = (float) (centerX - radius / 5 * Math.sin(handRadians));
        canvas.drawLine(handStartX, handStartY,
                handEndX,
                (float) (centerY - radius / 5 * Math.cos(handRadians)),
                facePaint);


        // The minute hand uses hourPaint widened to 6, reaches four ticks short of radius, and has
        // a radius / 7 tail.
        hourPaint.setStrokeWidth(6);
        handRadians = Math.PI * (180 - angles[1]) / 180;
        handStartX = centerX;
        handStartY = centerY;
        handEndX = (float) PolarMath.pointY(handRadians, radius - tickSize * 4, centerX);
        canvas.drawLine(handStartX, handStartY,
                handEndX,
                (float) PolarMath.pointX(handRadians, radius - tickSize * 4, centerY),
                hourPaint);
        handRadians = Math.PI * (180 - angles[1]) / 180;
        handStartX = centerX;
        handStartY = centerY;
        handEndX = (float) (centerX - radius / 7 * Math.sin(handRadians));
        canvas.drawLine(handStartX, handStartY,
                handEndX,
                (float) (centerY - radius / 7 * Math.cos(handRadians)),
                hourPaint);

        // The second hand uses minutePaint at width 3 and reaches three ticks short of radius.
        minutePaint.setStrokeWidth(3);
        handRadians = Math.PI * (180 - angles[0]) / 180;
        handStartX = centerX;
        handStartY = centerY;
        handEndX = (float) PolarMath.pointY(handRadians, radius - tickSize * 3, centerX);
        canvas.drawLine(handStartX, handStartY,
                handEndX,
                (float) PolarMath.pointX(handRadians, radius - tickSize * 3, centerY),
                minutePaint);
        handRadians = Math.PI * (180 - angles[0]) / 180;
        handStartX = centerX;
        handStartY = centerY;
        handEndX = (float) (centerX - radius / 6 * Math.sin(handRadians));
        canvas.drawLine(handStartX, handStartY,
                handEndX,
                (float) (centerY - radius / 6 * Math.cos(handRadians)),
                minutePaint);
        // This is drawn last so the cap covers the point where the hands meet; 10 * 3 / 4 gives
        // radius 7.
        canvas.drawCircle((centerX), (centerY), (tickSize * 3 / 4), minutePaint);
    }
}
