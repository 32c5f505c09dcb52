/*
 * Draws a semicircular battery gauge. refreshBattery reads the charge percentage and charging
 * state, then picks and positions the matching battery drawable. onDraw paints a 160° scale whose
 * filled part grows with percent, end ticks labelled "0" and "100", the percent text and the icon.
 * The first refresh is posted 350 ms after the view attaches, and onDraw only reads the percent
 * and batteryIcon left by the last refresh. Geometry fields, paint, path, arcBounds and typeface
 * are public and assigned outside this class; onDraw dereferences paint, path and arcBounds, so
 * they must be set before the first draw.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;

import battery.GaugeView;
import geometry.PolarMath;
import app.util.ViewUtil;

public final class BatteryGauge extends RelativeLayout implements GaugeView {
    public static final int DEFAULT = 0;

    public boolean attached;

    public Paint paint;
    public Path path;
    public Typeface typeface;
    public String label;

    public RectF arcBounds;

    public int size, centerX, centerY;
    public int height, unit;
    public int strokeWidth, dotRadius, margin, gap, textSize, labelOffset;
    public double baseAngle, baseX, baseY;
    public double tipAngle, tipX, tipY;

    /**
     * Set only by refreshBattery; onDraw maps it to degrees at 1.6 per percent.
     */
    public int percent;
    public float fraction;
    public Drawable batteryIcon;

    public BatteryGauge(Context context) {
        super(context);
    }

    /**
     * Refreshes the battery info.
     */
    public final void refreshBattery() {
        // Launcher.context is read at call time; when it is null the level stays 50 and the
        // discharging icon is shown.
        Context context = Launcher.context;
        // falls back to 50 when the level cannot be read
        float fract = 50.0F;
        if (context != null) {
            try {
                // Any exception, or the Integer.MIN_VALUE of an unsupported property, leaves the 50
                // fallback in place. The capacity property is an int percentage, so the cast below
                // loses nothing.
                int capacity = ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                if (capacity != Integer.MIN_VALUE) fract = capacity;
            } catch (Exception e) {
            }
        }
        percent = (int) fract;

        // With a null receiver this call only returns the last sticky battery broadcast. Nothing
        // stays registered, so there is nothing to unregister. Without a context there is no
        // intent, which reads as not charging.
        Intent intent = context != null ? context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) : null;
        boolean isCharging = intent != null && intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;

        // EXTRA_PLUGGED is 0 on battery, and -1 is the default when the extra is missing; neither
        // matches USB or AC. A wireless source counts only through the status test above.
        int chargePlug = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        // Being on USB or AC power shows the charging icon even when the status extra reports
        // something other than charging.
        isCharging = isCharging || usbCharge || acCharge;

        if (isCharging) {
            batteryIcon = getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        } else {
            batteryIcon = getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        }

        // The icon box is 7 units square, centred horizontally and running from 5 units above the
        // centre to 2 below it. With unit 10 and centre (100, 100) the bounds are 65,50 to
        // 135,120.
        int batteryLeft = centerX - 7 * unit / 2;
        int batteryTop = centerY - 5 * unit;
        int batteryRight = centerX + 7 * unit / 2;
        int batteryBottom = centerY + 2 * unit;
        batteryIcon.setBounds(batteryLeft, batteryTop, batteryRight, batteryBottom);
        invalidate();
    }

    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The posted refreshBattery is the only call to it in this class, so the icon and percent
        // first change 350 ms after attach.
        attached = true;

        (new Handler()).postDelayed(this::refreshBattery, 50 * 7);
    }

    @Override public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // thick black and shadow arcs
        int radius;
        // Canvas angles run clockwise from 3 o'clock, so 190° with a 160° sweep goes from 10°
        // above the left horizontal, over the top, to 350°. arrowAngle maps 0..100 percent onto
        // that sweep: 50% gives 80° and 100% gives the full 160°.
        int start = 190, sweep = 160;
        float arrowAngle = (float) (percent * 1.6);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xff000000);

        // The shared paint keeps the text settings from the previous frame, so style, width and
        // colour are reset here before the arcs.
        radius = size - margin - gap;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, start, sweep, false, paint);

        // The level layer is drawn over the shadow layer only for the first arrowAngle degrees, so
        // the filled part carries one more layer than the rest of the track.
        ViewUtil.setPaintColor(new StringBuilder("#4D"), label, paint);
        canvas.drawArc(arcBounds, start, sweep, false, paint);

        ViewUtil.setPaintColor(new StringBuilder("#4d"), label, paint);
        canvas.drawArc(arcBounds, start, arrowAngle, false, paint);

        // outer and inner rims of the gauge
        paint.setStrokeWidth(dotRadius);
        // The rims at size - margin and size - margin - strokeWidth bracket the track, and
        // dotRadius is reused as their line width.
        ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
        radius = size - margin;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, start, sweep, false, paint);

        radius = size - margin - strokeWidth;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, start, sweep, false, paint);

        // tick and dot at the start of the scale
        baseAngle = Math.toRadians(start);
        // The start tick runs at 190° from the outer rim to strokeWidth + gap inside it. Its inner
        // end carries the dot and anchors the "0" label.
        baseX = PolarMath.pointX(baseAngle, size - margin, centerX);
        baseY = PolarMath.pointY(baseAngle, size - margin, centerY);
        tipAngle = Math.toRadians(start);
        tipX = PolarMath.pointX(tipAngle, size - margin - strokeWidth - gap, centerX);
        tipY = PolarMath.pointY(tipAngle, size - margin - strokeWidth - gap, centerY);

        path.reset();
        path.moveTo((int) baseX, (int) baseY);
        path.lineTo((int) tipX, (int) tipY);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((int) tipX, (int) tipY, dotRadius, paint);

        // two text labels
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(dotRadius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // The text is centre-aligned on a path labelOffset long that starts at the tick, so "0"
        // sits half a labelOffset to the right of the start dot.
        path.moveTo((int) tipX, size - dotRadius);
        path.lineTo((int) tipX + labelOffset, size - dotRadius);
        canvas.drawTextOnPath("0", path, 0, 0, paint);

        ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
        paint.setStyle(Paint.Style.STROKE);

        // -10° points the same way as 350°, the end of the sweep, so this tick closes the scale.
        baseAngle = -10 * Math.PI / 180;
        baseX = PolarMath.pointX(baseAngle, size - margin, centerX);
        baseY = PolarMath.pointY(baseAngle, size - margin, centerY);
        tipAngle = -10 * Math.PI / 180;
        tipX = PolarMath.pointX(tipAngle, size - margin - strokeWidth - gap, centerX);
        tipY = PolarMath.pointY(tipAngle, size - margin - strokeWidth - gap, centerY);

        path.reset();
        path.moveTo((int) baseX, (int) baseY);
        path.lineTo((int) tipX, (int) tipY);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((int) tipX, (int) tipY, dotRadius, paint);

        paint.setColor(0xffffffff);
        path.reset();
        // This path ends at the end tick, which centres "100" half a labelOffset to its left and
        // mirrors "0".
        path.moveTo((int) tipX - labelOffset, size - dotRadius);
        path.lineTo((int) tipX, size - dotRadius);
        canvas.drawTextOnPath("100", path, 0, 0, paint);

        // percent and charging icon
        paint.setTextSize(textSize * 3 / 2);
        // The percent text is 1.5× the label size, centred between x = unit and x = height - unit,
        // and lifted one unit by the vertical offset.
        path.reset();
        path.moveTo(unit, height / 4 + labelOffset);
        path.lineTo(height - unit, height / 4 + labelOffset);
        canvas.drawTextOnPath(percent + "%", path, 0, -unit, paint);

        // batteryIcon is null until the first refresh runs.
        if(batteryIcon != null)
            batteryIcon.draw(canvas);
    }
}
