/*
 * Draws a condition line and a temperature line near the top, a unit caption, and two labelled
 * radio circles at the bottom, with the filled circle chosen by unit. The constructor fixes sizes
 * from the view's width and height, and refresh copies unit, temperature and condition out of
 * Preferences before repainting. Attaching posts a WidgetTask with code 23 after 350 ms, and
 * touches go to a DialTouchListener with code 5.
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

import app.util.TextStyler;
import core.Preferences;
import com.lw.highstyletablauncher.R;
import touch.DialTouchListener;
import style.StyleableWidget;

/**
 * Shows weather text and a C/F selector. The values come from settings through refresh.
 */
public final class TemperatureView extends RelativeLayout implements StyleableWidget {
    public static final int NONE = 0;
    public final Context context;
    public final Preferences settings;
    public Typeface typeface;
    public String unit = "";
    public String condition = "";
    public String temperature = "";

    public boolean attached = false;
    public Paint paint;
    public Path textPath;
    public int strokeUnit;
    public int height;
    public int width;
    public float gaugeX;
    public float gaugeY;
    public int innerEdge;


    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        new Handler().postDelayed(new WidgetTask(this, 23), 350L);
    }

    @Override
    public final void refresh() {
        // Only an F unit, in any case, converts; every other value, including C, shows the stored
        // number as it is.
        unit = settings.getTemperatureUnit();
        // The stored temperature is in Celsius.
        temperature = String.valueOf("F".equalsIgnoreCase(unit) ? TextStyler.toFahrenheit(settings.getTemperature()) : settings.getTemperature());
        condition = settings.getString(R.string.pref_key__temp_condition, "Clear");
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.WHITE);
        // With width 300, strokeUnit is 10, so the text size is 20 and innerEdge is 295.
        paint.setTextSize(2 * strokeUnit);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);

        textPath.reset();
        // Centred text on a path from strokeUnit to innerEdge lands midway across; the two rows
        // sit at height / 25 and height / 12.
        textPath.moveTo(strokeUnit, height / 25);
        textPath.lineTo(innerEdge, height / 25);
        canvas.drawTextOnPath(condition, textPath, 0, 0, paint);

        textPath.reset();
        textPath.moveTo(strokeUnit, height / 12);
        textPath.lineTo(innerEdge, height / 12);
        canvas.drawTextOnPath(temperature, textPath, 0, 0, paint);

        textPath.reset();
        // The caption path spans the middle half of the width, and its text is lifted by height /
        // 12.
        textPath.moveTo(width / 2 - width / 4, height - height / 15);
        textPath.lineTo(width / 2 + width / 4, height - height / 15);
        canvas.drawTextOnPath(context.getResources().getString(R.string.tempUnit), textPath, 0, -height / 12, paint);


        // In a 300 by 300 view, C sits at x 100 and F at x 200, with circles of radius 10 centred
        // at y 275.
        canvas.drawText("C", width / 2 - width / 6, height - height / 60, paint);
        canvas.drawText("F", width / 2 + width / 6, height - height / 60, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 4);
        canvas.drawCircle(width / 2 - width / 6, height - height / 12, strokeUnit, paint);
        canvas.drawCircle(width / 2 + width / 6, height - height / 12, strokeUnit, paint);
        // Restoring FILL fills the dot below and leaves the paint filled for the text at the start
        // of the next draw, which sets no style.
        paint.setStyle(Paint.Style.FILL);

        // fill the radio circle of the selected unit
        if ("C".equalsIgnoreCase(unit)) {
            canvas.drawCircle(width / 2 - width / 6, height - height / 12, strokeUnit / 2, paint);
        } else {
            // Until refresh runs, unit is empty, so this branch fills the F circle.
            canvas.drawCircle(width / 2 + width / 6, height - height / 12, strokeUnit / 2, paint);
        }
    }


    public TemperatureView(final Context ctx, final int viewWidth, final int viewHeight, final Typeface typeface, final Preferences preference) {
        super(ctx);
        context = ctx;
        this.typeface = typeface;
        settings = preference;

        // Unlike the clock, both dimensions must be nonzero; otherwise paint and textPath stay
        // null.
        if (viewWidth != NONE && viewHeight != NONE) {
            width = viewWidth;
            height = viewHeight;
            strokeUnit = viewWidth / 30;

            int quarterWidth = viewWidth / 4;
            int widthOffset = strokeUnit / 2;
            int quarterHeight = viewHeight / 4;
            int halfHeight = viewHeight / 2;
            int eighthHeight = viewHeight / 8;
            innerEdge = viewWidth - widthOffset;

            textPath = new Path();

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        setOnTouchListener(new DialTouchListener(this, ctx, viewWidth, viewHeight, 5));
    }

    @Override
    public final void setLabel(String colorString) {
        // The colour argument is ignored; this only repaints while attached.
        if (attached) {
            invalidate();
        }

    }

    @Override
    public final void updateText() {

    }


}
