/*
 * Draws a week wheel: a fan of concentric arcs centred at (centerX, 0). It spans 40 to 140 degrees
 * clockwise from the positive x axis, is split into seven weekday segments, tints today's segment
 * with the day of month, and puts the month name on an inner ring. refreshDate fills the three
 * date strings and must run before the first draw, because onDraw calls methods on todayDay
 * without a null check. onDraw reads only fields set from outside (sizes, colorHex, paint,
 * typeface) and reuses the shared arcBounds and arcPath for every shape. Attaching schedules one
 * delayed repaint.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.highstyletablauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import datetime.DayUpdatable;
import geometry.PolarMath;
import core.Preferences;
import app.util.TextStyler;

public final class WeekWheelView extends RelativeLayout implements DayUpdatable {

    /**
     * Y of the wheel's centre. Every bounding box spans -radius to +radius around it vertically,
     * so only the lower half of each circle falls inside the view.
     */
    public static final int ZERO_VALUE = 0;

    public int borderWidth;
    public int ringGap;
    public int innerRadius;
    public int ringOneWidth;
    public int ringTwoWidth;
    public int strokeWidth;
    public int textStrokeWidth;
    public int dayTextSize;
    public int todayTextSize;
    public int lineWidth;
    public int dotRadius;
    public int dotOffset;
    public int textOffset;
    public int dateOffset;
    /**
     * Six hex digits (RRGGBB). It is prefixed with '#' or with '#' plus an alpha byte, so any
     * other length makes Color.parseColor throw during drawing.
     */
    public String colorHex;
    public float baseSize;

    /**
     * Scratch objects overwritten at each step of onDraw; both must be non-null before the first
     * draw.
     */
    public Path arcPath;
    public RectF arcBounds;
    public Paint paint;
    public Typeface typeface;
    public int centerX;
    /**
     * Days from today to the coming Sunday, recomputed on every draw from todayDay, which holds
     * the full English weekday name.
     */
    public int dayIndex;
    public String todayDay;
    public String monthName;
    public String dayOfMonth;
    /**
     * Scratch values for placing end lines and dots; each is overwritten before use.
     */
    public double angleA;
    public double angleB;
    public double pointX;
    public double pointY;
    public double endX;
    public double endY;
    public boolean attached;


    /**
     * The month uses English when the language preference is "en", the stored code's locale
     * otherwise, and the default locale when the code is empty. dayOfMonth is always two digits,
     * for example "05".
     */
    public final void refreshDate() {
        todayDay = getTodayDay();

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        String languageCode = Preferences.instance.getString(R.string.pref_key__language_code, "");
        monthName =  languageCode.equals("en")
                ? TextStyler.capitalize(format.format(date.getTime()))
                : TextStyler.capitalize(new SimpleDateFormat("MMMM", languageCode.isEmpty() ? Locale.getDefault() : new Locale(languageCode)).format(date.getTime()));

        date = Calendar.getInstance().getTime();
        format = new SimpleDateFormat("dd", Locale.getDefault());
        dayOfMonth = format.format(date.getTime());
    }

    /**
     * Forcing English keeps the result comparable with the English names tested in onDraw; a
     * localized name would match none of them.
     */
    public String getTodayDay(){
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        return format.format(date.getTime());
    }

    /**
     * Short weekday name, in the default locale, of the date offset days from today. Offsets past
     * 6 roll into later weeks: offset 8 on a Monday gives next Tuesday.
     */
    public static String getWeekdayName(final int offset) {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, offset);

        final SimpleDateFormat format = new SimpleDateFormat("EEE");
        return format.format(cal.getTime());
    }

    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;

        // new Handler() binds to the calling thread's looper, the UI thread here. The delayed run
        // repaints once, 350 ms after attach, and does nothing if the view was detached meanwhile.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() { public void run() { if (attached) invalidate(); } }, 350);
    }
    @Override public final void onDetachedFromWindow() {
        attached = false;

        super.onDetachedFromWindow();
    }

    @Override public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);

        // dayIndex makes getWeekdayName(dayIndex + k) name weekday k (Sunday = 0) whatever today
        // is. On Wednesday dayIndex is 4, so slot 0 gets today+4, a Sunday, and slot 3 gets
        // today+7, a Wednesday. An unrecognised name leaves 0.
        dayIndex = 0;

        if (todayDay.equalsIgnoreCase("monday")) {
            dayIndex = 6;
        }else if (todayDay.equalsIgnoreCase("tuesday")){
            dayIndex = 5;
        }else if  (todayDay.equalsIgnoreCase("wednesday")){
            dayIndex = 4;
        }else if  (todayDay.equalsIgnoreCase("thursday")){
            dayIndex = 3;
        }else if  (todayDay.equalsIgnoreCase("friday")){
            dayIndex = 2;
        }else if  (todayDay.equalsIgnoreCase("saturday")){
            dayIndex = 1;
        }

        //Day of the week rings displayed

        paint.setStrokeWidth(strokeWidth);
        // Centre line of the main band. Its inner edge sits at innerRadius + ringGap +
        // ringOneWidth + ringTwoWidth, and a strokeWidth stroke spreads half on each side.
        int radius = innerRadius + ringGap + ringOneWidth + ringTwoWidth + strokeWidth / 2;
        arcBounds.set(centerX - radius, ZERO_VALUE - radius, centerX + radius, radius);

        // BG:
        paint.setColor(Color.BLACK);
        // Opaque black goes down first, so the translucent accent drawn over it gives the same
        // shade whatever lies behind the view.
        canvas.drawArc(arcBounds, 40, 100, false, paint);

        paint.setColor(Color.parseColor(String.format("#4D%s", colorHex)));
        canvas.drawArc(arcBounds, 40, 100, false, paint);
        paint.setColor(Color.parseColor(String.format("#%s", colorHex)));

        // Dividers
        for (int i = 1; i <= 6; ++i) {
            // Six half-degree ticks at 14.28-degree steps split the 100-degree span into seven
            // segments (100 / 7 ≈ 14.28); the first sits at 54.28 degrees.
            canvas.drawArc(arcBounds, (float) (40 + 14.28 * i), 0.5f, false, paint);
        }

        // Highlight today's segment

        paint.setStyle(Paint.Style.STROKE);
        // A second translucent layer covers today's segment only. Start angles step down by 14.28
        // from 140, so Sunday is the leftmost segment and Saturday ends at 40.04 degrees.
        paint.setColor(Color.parseColor(String.format("#4D%s", colorHex)));

        if (todayDay.equalsIgnoreCase("Sunday"))
            canvas.drawArc(arcBounds, 140f, -14.28f, false, paint);
        else if (todayDay.equalsIgnoreCase("Monday"))
            canvas.drawArc(arcBounds, 125.72f, -14.28f, false, paint);
        else if (todayDay.equalsIgnoreCase("Tuesday"))
            canvas.drawArc(arcBounds, 111.44f, -14.28f, false, paint);
        else if (todayDay.equalsIgnoreCase("Wednesday"))
            canvas.drawArc(arcBounds, 97.16f, -14.28f, false, paint);
        else if (todayDay.equalsIgnoreCase("Thursday"))
            canvas.drawArc(arcBounds, 82.88f, -14.28f, false, paint);
        else if (todayDay.equalsIgnoreCase("Friday"))
            canvas.drawArc(arcBounds, 68.6f, -14.28f, false, paint);
        else if (todayDay.equalsIgnoreCase("Saturday"))
            canvas.drawArc(arcBounds, 54.32f, -14.28f, false, paint);

        // Days of the week in respective segments of the fan:
        paint.setTypeface(typeface);

        paint.setStyle(Paint.Style.STROKE);

        paint.setTextSize(dayTextSize);
        paint.setStrokeWidth(textStrokeWidth);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        radius = innerRadius + ringGap + ringOneWidth + ringTwoWidth + strokeWidth / 2;

        arcBounds.set(centerX - radius, ZERO_VALUE - radius, centerX + radius, radius);
        arcPath.reset();
        // The negative sweep makes the path run from the segment's left end to its right end, so
        // text along this lower arc reads left to right. Each later slot repeats this with its own
        // start angle.
        arcPath.addArc(arcBounds, 140f, -14.28f);
        paint.setStyle(Paint.Style.FILL);
        // Day names sit at vertical offset textOffset. In today's slot the day of month follows in
        // todayTextSize at dateOffset, and the size is reset to dayTextSize before the next slot.
        canvas.drawTextOnPath(getWeekdayName(dayIndex), arcPath, 0, textOffset, paint);

        if (todayDay.equalsIgnoreCase("Sunday")){
            paint.setTextSize(todayTextSize);
            canvas.drawTextOnPath(dayOfMonth, arcPath, 0, dateOffset, paint);
        }

        paint.setTextSize(dayTextSize);

        arcPath.reset();
        arcPath.addArc(arcBounds, 125.72f, -14.28f);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawTextOnPath(getWeekdayName(dayIndex + 1), arcPath, 0, textOffset, paint);

        if (todayDay.equalsIgnoreCase("Monday")){
            paint.setTextSize(todayTextSize);
            canvas.drawTextOnPath(dayOfMonth, arcPath, 0, dateOffset, paint);
        }

        paint.setTextSize(dayTextSize);

        arcPath.reset();
        arcPath.addArc(arcBounds, 111.44f, -14.28f);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawTextOnPath(getWeekdayName(dayIndex + 2), arcPath, 0, textOffset, paint);
        if (todayDay.equalsIgnoreCase("Tuesday")){
            paint.setTextSize(todayTextSize);
            canvas.drawTextOnPath(dayOfMonth, arcPath, 0, dateOffset, paint);
        }

        paint.setTextSize(dayTextSize);

        arcPath.reset();
        arcPath.addArc(arcBounds, 97.16f, -14.28f);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawTextOnPath(getWeekdayName(dayIndex + 3), arcPath, 0, textOffset, paint);
        if (todayDay.equalsIgnoreCase("Wednesday")){
            paint.setTextSize(todayTextSize);
            canvas.drawTextOnPath(dayOfMonth, arcPath, 0, dateOffset, paint);
        }

        paint.setTextSize(dayTextSize);

        arcPath.reset();
        arcPath.addArc(arcBounds, 82.88f, -14.28f);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawTextOnPath(getWeekdayName(dayIndex + 4), arcPath, 0, textOffset, paint);
        if (todayDay.equalsIgnoreCase("Thursday")){
            paint.setTextSize(todayTextSize);
            canvas.drawTextOnPath(dayOfMonth, arcPath, 0, dateOffset, paint);
        }

        paint.setTextSize(dayTextSize);

        arcPath.reset();
        arcPath.addArc(arcBounds, 68.6f, -14.28f);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawTextOnPath(getWeekdayName(dayIndex + 5), arcPath, 0, textOffset, paint);
        if (todayDay.equalsIgnoreCase("Friday")){
            paint.setTextSize(todayTextSize);
            canvas.drawTextOnPath(dayOfMonth, arcPath, 0, dateOffset, paint);
        }

        paint.setTextSize(dayTextSize);

        arcPath.reset();
        arcPath.addArc(arcBounds, 54.32f, -14.28f);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawTextOnPath(getWeekdayName(dayIndex + 6), arcPath, 0, textOffset, paint);
        if (todayDay.equalsIgnoreCase("Saturday")){
            paint.setTextSize(todayTextSize);
            canvas.drawTextOnPath(dayOfMonth, arcPath, 0, dateOffset, paint);
        }

        // Light parts
        paint.setStyle(Paint.Style.STROKE);

        // The thin accent arcs from here on use borderWidth. The first outlines the inner edge at
        // innerRadius + ringGap across the full 100 degrees.
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.parseColor(String.format("#%s", colorHex)));
        radius = innerRadius + ringGap;
        arcBounds.set(centerX - radius, ZERO_VALUE - radius, centerX + radius, radius);
        canvas.drawArc(arcBounds, 40, 100, false, paint);

        radius = innerRadius + ringGap + ringOneWidth;
        arcBounds.set(centerX - radius, ZERO_VALUE - radius, centerX + radius, radius);
        // This ring spans 52.5 to 127.5 degrees, 75 degrees centred on 90, so it sits symmetric
        // below the centre.
        canvas.drawArc(arcBounds, 52.5f, 75, false, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(todayTextSize);

        arcPath.reset();
        // The month follows the same 75-degree span reversed, so it reads left to right. It is
        // offset by -textOffset, the opposite direction to the day names.
        arcPath.addArc(arcBounds, 127.5f, -75);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawTextOnPath(monthName, arcPath, 0, -textOffset, paint);

        // Colored lines
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(String.format("#%s", colorHex)));

        radius = innerRadius + ringGap + ringOneWidth + ringTwoWidth;
        arcBounds.set(centerX - radius, ZERO_VALUE - radius, centerX + radius, radius);
        // These two arcs trace the main band's inner edge and the radius one strokeWidth beyond
        // it.
        canvas.drawArc(arcBounds, 40, 100, false, paint);

        radius = innerRadius + ringGap + ringOneWidth + ringTwoWidth + strokeWidth;
        arcBounds.set(centerX - radius, ZERO_VALUE - radius, centerX + radius, radius);
        canvas.drawArc(arcBounds, 40, 100, false, paint);

        // Each end of the band is closed by a radial line: the same angle is evaluated at both
        // radii and the two points are joined, with coordinates truncated to int. Each angle
        // constant appears twice, as a literal and through angleA or angleB, so moving an end
        // means editing both.
        angleA = 0.6981317007977318;
        pointX = PolarMath.pointX(0.6981317007977318, innerRadius + ringGap + ringOneWidth + ringTwoWidth, centerX);
        pointY = PolarMath.pointY(angleA, (double) (innerRadius + ringGap + ringOneWidth + ringTwoWidth), (double) ZERO_VALUE);
        angleB = 0.6981317007977318;
        endX = PolarMath.pointX(0.6981317007977318, innerRadius + ringGap + ringOneWidth + ringTwoWidth + strokeWidth, centerX);
        endY = PolarMath.pointY(angleB, (double) (innerRadius + ringGap + ringOneWidth + ringTwoWidth + strokeWidth), (double) ZERO_VALUE);

        arcPath.reset();
        arcPath.moveTo((int)pointX, (int)pointY);
        arcPath.lineTo((int)endX, (int)endY);
        canvas.drawPath(arcPath, paint);

        angleA = 2.4399702942880728;
        pointX = PolarMath.pointX(2.4399702942880728, innerRadius + ringGap + ringOneWidth + ringTwoWidth, centerX);
        pointY = PolarMath.pointY(angleA, (double) (innerRadius + ringGap + ringOneWidth + ringTwoWidth), (double) ZERO_VALUE);
        angleB = 2.4399702942880728;
        endX = PolarMath.pointX(2.4399702942880728, innerRadius + ringGap + ringOneWidth + ringTwoWidth + strokeWidth, centerX);
        endY = PolarMath.pointY(angleB, (double) (innerRadius + ringGap + ringOneWidth + ringTwoWidth + strokeWidth), (double) ZERO_VALUE);

        arcPath.reset();
        arcPath.moveTo((int)pointX, (int)pointY);
        arcPath.lineTo((int)endX, (int)endY);
        canvas.drawPath(arcPath, paint);

        paint.setStrokeWidth(lineWidth);
        radius = innerRadius + ringGap + ringOneWidth;
        arcBounds.set(centerX - radius, ZERO_VALUE - radius, centerX + radius, radius);
        // Half-degree ticks at 140 and 40 degrees mark both ends of the ring-one circle, drawn at
        // lineWidth.
        canvas.drawArc(arcBounds, 140, 0.5f, false, paint);
        canvas.drawArc(arcBounds, 40, 0.5f, false, paint);

        // Colored dots
        paint.setStyle(Paint.Style.FILL);

        // Dots of radius borderWidth sit dotOffset inside and outside the ring-one radius, at the
        // same two angle constants. dotRadius dots then mark the inner edge and ring one.
        angleA = 2.443460952792061;
        pointX = PolarMath.pointX(2.443460952792061, innerRadius + ringGap + ringOneWidth - dotOffset, centerX);
        pointY = PolarMath.pointY(angleA, (double) (innerRadius + ringGap + ringOneWidth - dotOffset), (double) ZERO_VALUE);
        canvas.drawCircle((int)pointX, (int)pointY, borderWidth, paint);

        angleA = 2.443460952792061;
        pointX = PolarMath.pointX(2.443460952792061, innerRadius + ringGap + ringOneWidth + dotOffset, centerX);
        pointY = PolarMath.pointY(angleA, (double) (innerRadius + ringGap + ringOneWidth + dotOffset), (double) ZERO_VALUE);
        canvas.drawCircle((int)pointX, (int)pointY, borderWidth, paint);

        angleA = 0.6981317007977318;
        pointX = PolarMath.pointX(0.6981317007977318, innerRadius + ringGap + ringOneWidth - dotOffset, centerX);
        pointY = PolarMath.pointY(angleA, (double) (innerRadius + ringGap + ringOneWidth - dotOffset), (double) ZERO_VALUE);
        canvas.drawCircle((int)pointX, (int)pointY, borderWidth, paint);

        angleA = 0.6981317007977318;
        pointX = PolarMath.pointX(0.6981317007977318, innerRadius + ringGap + ringOneWidth + dotOffset, centerX);
        pointY = PolarMath.pointY(angleA, (double) (innerRadius + ringGap + ringOneWidth + dotOffset), (double) ZERO_VALUE);
        canvas.drawCircle((int)pointX, (int)pointY, borderWidth, paint);

        angleA = 0.6981317007977318;
        pointX = PolarMath.pointX(0.6981317007977318, innerRadius + ringGap, centerX);
        pointY = PolarMath.pointY(angleA, (double) (innerRadius + ringGap), (double) ZERO_VALUE);
        canvas.drawCircle((int)pointX, (int)pointY, dotRadius, paint);

        angleA = 2.443460952792061;
        pointX = PolarMath.pointX(2.443460952792061, innerRadius + ringGap, centerX);
        pointY = PolarMath.pointY(angleA, (double) (innerRadius + ringGap), (double) ZERO_VALUE);
        canvas.drawCircle((int)pointX, (int)pointY, dotRadius, paint);

        // These two dotRadius dots sit on the ring-one radius at their own angle constants, apart
        // from the end angles used above.
        angleA = 0.9162978572970231;
        pointX = PolarMath.pointX(0.9162978572970231, innerRadius + ringGap + ringOneWidth, centerX);
        pointY = PolarMath.pointY(angleA, (double) (innerRadius + ringGap + ringOneWidth), (double) ZERO_VALUE);
        canvas.drawCircle((int)pointX, (int)pointY, dotRadius, paint);

        angleA = 2.2252947962927703;
        pointX = PolarMath.pointX(2.2252947962927703, innerRadius + ringGap + ringOneWidth, centerX);
        pointY = PolarMath.pointY(angleA, (double) (innerRadius + ringGap + ringOneWidth), (double) ZERO_VALUE);
        canvas.drawCircle((int)pointX, (int)pointY, dotRadius, paint);
    }

    public WeekWheelView(Context context) {
        super(context);
    }
}
