/*
 * Draws a seven-column weather strip: a tinted background, then seven outlined, tinted boxes in a
 * row. Each box holds a day label on an upper line and a temperature range on a lower line,
 * centred in white. The constructor works out every box edge once from width, height and
 * columnGap, and onDraw only reads those floats. loadDayLabels fills the seven labels.
 * loadTemperatures refills them, then builds the seven ranges from dataSource and TextStyler
 * starting at dataSource's day index. Setters and refresh hooks store or reload state and
 * invalidate only while attached, and attaching schedules a delayed WidgetTask.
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

import core.Preferences;
import app.util.TextStyler;
import touch.DialTouchListener;
import style.StyleableWidget;
import app.util.ViewUtil;

public final class WeekView extends RelativeLayout implements StyleableWidget {

    public static final int UNSET = 0;

    /**
     * Read only in loadTemperatures, for the starting day index and the temperature unit.
     */
    public final Preferences dataSource;
    public int dayIndex;
    public float extraSpace;
    public Typeface typeface;
    public String colorHex;
    public boolean attached = false;
    /**
     * These start as empty strings, so a draw before any loader runs gets blank cells.
     */
    public String unit = "", dayLabel0 = "", dayLabel1 = "", dayLabel2 = "", dayLabel3 = "", dayLabel4 = "", dayLabel5 = "", dayLabel6 = "";
    public String tempText0 = "", tempText1 = "", tempText2 = "", tempText3 = "", tempText4 = "", tempText5 = "", tempText6 = "";
    /**
     * Geometry in pixels, set only when the constructor gets a non-zero width and height. startX
     * is used as the top y of every box, and upperY and lowerY are the text baselines.
     */
    public float scale, viewWidth, viewHeight, tableWidth, colWidth, startX, bottomY, upperY, lowerY, col1X, col2XStart, col2XEnd,
            col3Right, col4Left, col4Right, col5Left, col5Right, col6Left, col6Right, col7Left, col7Right;
    public Path path;
    public Paint paint;

    @Override
    public final void setLabel(String colorHex) {
        this.colorHex = colorHex;
        if(this.attached) {
            this.invalidate();
        }

    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if(this.attached) {
            this.invalidate();
        }

    }

    @Override
    public final void updateText() {
        // Only the day labels change here; the temperatures stay as they are.
        this.loadDayLabels();
        if(this.attached) {
            this.invalidate();
        }

    }

    @Override
    public final void refresh() {
        // loadTemperatures reloads the day labels too, so refresh also covers what updateText
        // does.
        this.loadTemperatures();
        if(this.attached) {
            this.invalidate();
        }

    }

	/**
	 * Labels use the fixed indices 0 to 6 from TextStyler, independent of dayIndex.
	 */
	public final void loadDayLabels() {
        dayLabel0 = TextStyler.dayLabel(0);
        dayLabel1 = TextStyler.dayLabel(1);
        dayLabel2 = TextStyler.dayLabel(2);
        dayLabel3 = TextStyler.dayLabel(3);
        dayLabel4 = TextStyler.dayLabel(4);
        dayLabel5 = TextStyler.dayLabel(5);
        dayLabel6 = TextStyler.dayLabel(6);
	}

    public final void loadTemperatures() {
        loadDayLabels();
        // The seven ranges start at this index, so column i shows day dayIndex + i; the labels
        // above them do not shift with it.
        dayIndex = dataSource.getDayIndex();
        unit = dataSource.getTemperatureUnit();
        // Only "C" in either case keeps the values as returned. Any other unit, including null or
        // empty, goes through convert.
        if ("C".equalsIgnoreCase(unit)) {
            // Each cell reads min-max°unit: if the two TextStyler calls yield 12 and 20 and the
            // unit is "C", the text is 12-20°C.
            tempText0 = TextStyler.minTemperature(dayIndex) + "-" + TextStyler.maxTemperature(dayIndex) + "°" + unit;
            tempText1 = TextStyler.minTemperature(dayIndex + 1) + "-" + TextStyler.maxTemperature(dayIndex + 1) + "°" + unit;
            tempText2 = TextStyler.minTemperature(dayIndex + 2) + "-" + TextStyler.maxTemperature(dayIndex + 2) + "°" + unit;
            tempText3 = TextStyler.minTemperature(dayIndex + 3) + "-" + TextStyler.maxTemperature(dayIndex + 3) + "°" + unit;
            tempText4 = TextStyler.minTemperature(dayIndex + 4) + "-" + TextStyler.maxTemperature(dayIndex + 4) + "°" + unit;
            tempText5 = TextStyler.minTemperature(dayIndex + 5) + "-" + TextStyler.maxTemperature(dayIndex + 5) + "°" + unit;
            tempText6 = TextStyler.minTemperature(dayIndex + 6) + "-" + TextStyler.maxTemperature(dayIndex + 6) + "°" + unit;
        } else {
            // Both bounds go through TextStyler.toFahrenheit, and the stored unit string is
            // appended unchanged.
            tempText0 = TextStyler.toFahrenheit(TextStyler.minTemperature(dayIndex)) + "-" + TextStyler.toFahrenheit(TextStyler.maxTemperature(dayIndex)) + "°" + unit;
            tempText1 = TextStyler.toFahrenheit(TextStyler.minTemperature(dayIndex + 1)) + "-" + TextStyler.toFahrenheit(TextStyler.maxTemperature(dayIndex + 1)) + "°" + unit;
            tempText2 = TextStyler.toFahrenheit(TextStyler.minTemperature(dayIndex + 2)) + "-" + TextStyler.toFahrenheit(TextStyler.maxTemperature(dayIndex + 2)) + "°" + unit;
            tempText3 = TextStyler.toFahrenheit(TextStyler.minTemperature(dayIndex + 3)) + "-" + TextStyler.toFahrenheit(TextStyler.maxTemperature(dayIndex + 3)) + "°" + unit;
            tempText4 = TextStyler.toFahrenheit(TextStyler.minTemperature(dayIndex + 4)) + "-" + TextStyler.toFahrenheit(TextStyler.maxTemperature(dayIndex + 4)) + "°" + unit;
            tempText5 = TextStyler.toFahrenheit(TextStyler.minTemperature(dayIndex + 5)) + "-" + TextStyler.toFahrenheit(TextStyler.maxTemperature(dayIndex + 5)) + "°" + unit;
            tempText6 = TextStyler.toFahrenheit(TextStyler.minTemperature(dayIndex + 6)) + "-" + TextStyler.toFahrenheit(TextStyler.maxTemperature(dayIndex + 6)) + "°" + unit;
        }
    }

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// attached is set after super and before scheduling. new Handler() binds to the calling
		// thread's looper, and a WidgetTask built with this view and 22 runs 350 ms later.
		attached = true;
		(new Handler()).postDelayed(new WidgetTask(this, 22), 350L);
	}

	@Override
	public final void onDetachedFromWindow() {
		// Cleared before super, so setters stop requesting repaints as the view leaves its window.
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Background fill over the whole view, in the color built from "#4d" and colorHex.
		ViewUtil.setPaintColor(new StringBuilder("#4d"), colorHex, paint);
		paint.setStrokeWidth(scale / 8.0F);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0.0F, 0.0F, viewWidth, viewHeight, paint);
		ViewUtil.setPaintColor(new StringBuilder("#"), colorHex, paint);
		paint.setStrokeWidth(scale / 8.0F);
		paint.setStyle(Paint.Style.STROKE);
		// Each of the seven boxes gets the same two passes: a stroke of width scale / 8 in the "#"
		// color, then a fill of the same path in the "#4D" color. Example: width 600, height 100
		// and columnGap 75 give scale 10, stroke 1.25, and boxes from y 2.5 to 97.5.
		path.reset();
		// The first box runs from colWidth to tableWidth, 5 to 85 in that example.
		path.moveTo(colWidth, startX);
        path.lineTo(tableWidth, startX);
        path.lineTo(tableWidth, bottomY);
        path.lineTo(colWidth, bottomY);
        path.lineTo(colWidth, startX);
        path.close();
        canvas.drawPath(path, paint);
        ViewUtil.setPaintColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
		ViewUtil.setPaintColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(scale / 8.0F);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Second box, from col1X to col2XStart: 90 to 170.
        path.moveTo(col1X, startX);
        path.lineTo(col2XStart, startX);
        path.lineTo(col2XStart, bottomY);
        path.lineTo(col1X, bottomY);
        path.lineTo(col1X, startX);
        path.close();
        canvas.drawPath(path, paint);
        ViewUtil.setPaintColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
		ViewUtil.setPaintColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(scale / 8.0F);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Third box, from col2XEnd to col3Right: 175 to 255.
        path.moveTo(col2XEnd, startX);
        path.lineTo(col3Right, startX);
        path.lineTo(col3Right, bottomY);
        path.lineTo(col2XEnd, bottomY);
        path.lineTo(col2XEnd, startX);
        path.close();
        canvas.drawPath(path, paint);
        ViewUtil.setPaintColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
		ViewUtil.setPaintColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(scale / 8.0F);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Fourth box: 260 to 340.
        path.moveTo(col4Left, startX);
        path.lineTo(col4Right, startX);
        path.lineTo(col4Right, bottomY);
        path.lineTo(col4Left, bottomY);
        path.lineTo(col4Left, startX);
        path.close();
        canvas.drawPath(path, paint);
        ViewUtil.setPaintColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        ViewUtil.setPaintColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(scale / 8.0F);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Fifth box: 345 to 425.
        path.moveTo(col5Left, startX);
        path.lineTo(col5Right, startX);
        path.lineTo(col5Right, bottomY);
        path.lineTo(col5Left, bottomY);
        path.lineTo(col5Left, startX);
        path.close();
        canvas.drawPath(path, paint);
        ViewUtil.setPaintColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
		ViewUtil.setPaintColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(scale / 8.0F);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Sixth box: 430 to 510.
        path.moveTo(col6Left, startX);
        path.lineTo(col6Right, startX);
        path.lineTo(col6Right, bottomY);
        path.lineTo(col6Left, bottomY);
        path.lineTo(col6Left, startX);
        path.close();
        canvas.drawPath(path, paint);
        ViewUtil.setPaintColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
		ViewUtil.setPaintColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(scale / 8.0F);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Seventh box: 515 to 595. Each box is tableWidth - colWidth = 80 wide, with a 5 px gap
        // between boxes.
        path.moveTo(col7Left, startX);
        path.lineTo(col7Right, startX);
        path.lineTo(col7Right, bottomY);
        path.lineTo(col7Left, bottomY);
        path.lineTo(col7Left, startX);
        path.close();
        canvas.drawPath(path, paint);
        ViewUtil.setPaintColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
		// Text pass: white fill, size scale * 13 / 10 (13 in the example), centre alignment.
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.WHITE);
		paint.setTextSize(scale * 13.0F / 10.0F);
		paint.setTypeface(typeface);
		// Each text follows a horizontal path that spans its box, so centre alignment puts it at
		// the middle of the box. Day labels sit on upperY (42 in the example) and temperatures on
		// lowerY (75).
		path.reset();
		path.moveTo(colWidth, upperY);
		path.lineTo(tableWidth, upperY);
		canvas.drawTextOnPath(dayLabel0, path, 0.0F, 0.0F, paint);
		path.reset();
		path.moveTo(colWidth, lowerY);
		path.lineTo(tableWidth, lowerY);
		canvas.drawTextOnPath(tempText0, path, 0.0F, 0.0F, paint);
		path.reset();
        path.moveTo(col1X, upperY);
        path.lineTo(col2XStart, upperY);
        canvas.drawTextOnPath(dayLabel1, path, 0.0F, 0.0F, paint);
        path.reset();
        path.moveTo(col1X, lowerY);
        path.lineTo(col2XStart, lowerY);
        canvas.drawTextOnPath(tempText1, path, 0.0F, 0.0F, paint);
        path.reset();
        path.moveTo(col2XEnd, upperY);
        path.lineTo(col3Right, upperY);
        canvas.drawTextOnPath(dayLabel2, path, 0.0F, 0.0F, paint);
        path.reset();
        path.moveTo(col2XEnd, lowerY);
        path.lineTo(col3Right, lowerY);
        canvas.drawTextOnPath(tempText2, path, 0.0F, 0.0F, paint);
		path.reset();
		path.moveTo(col4Left, upperY);
		path.lineTo(col4Right, upperY);
		canvas.drawTextOnPath(dayLabel3, path, 0.0F, 0.0F, paint);
		path.reset();
		path.moveTo(col4Left, lowerY);
		path.lineTo(col4Right, lowerY);
		canvas.drawTextOnPath(tempText3, path, 0.0F, 0.0F, paint);
		path.reset();
		path.moveTo(col5Left, upperY);
		path.lineTo(col5Right, upperY);
		canvas.drawTextOnPath(dayLabel4, path, 0.0F, 0.0F, paint);
		path.reset();
		path.moveTo(col5Left, lowerY);
		path.lineTo(col5Right, lowerY);
		canvas.drawTextOnPath(tempText4, path, 0.0F, 0.0F, paint);
		path.reset();
		path.moveTo(col6Left, upperY);
		path.lineTo(col6Right, upperY);
		canvas.drawTextOnPath(dayLabel5, path, 0.0F, 0.0F, paint);
		path.reset();
		path.moveTo(col6Left, lowerY);
		path.lineTo(col6Right, lowerY);
		canvas.drawTextOnPath(tempText5, path, 0.0F, 0.0F, paint);
		path.reset();
		path.moveTo(col7Left, upperY);
		path.lineTo(col7Right, upperY);
		canvas.drawTextOnPath(dayLabel6, path, 0.0F, 0.0F, paint);
		path.reset();
		path.moveTo(col7Left, lowerY);
		path.lineTo(col7Right, lowerY);
		canvas.drawTextOnPath(tempText6, path, 0.0F, 0.0F, paint);
	}

	/**
	 * width and height are the view's pixels; columnGap plus scale becomes tableWidth, the step
	 * between the right edges of the boxes.
	 */
	public WeekView(int width, int height, int columnGap, Context context, Typeface typeface, Preferences dataSource, String colorHex) {
		super(context);
		this.typeface = typeface;
		this.dataSource = dataSource;
		// If either size is zero, no geometry, path, paint or color is set; only typeface,
		// dataSource and the touch listener are.
		if(width != 0 && height != 0) {
            viewWidth = (float) width;
            viewHeight = (float) height;
            this.colorHex = colorHex;
            // scale is one sixtieth of the width and sets the stroke width, text size, box inset
            // and gap between boxes.
            scale = viewWidth / 60.0F;
            tableWidth = (float) columnGap + scale;
            startX = scale / 4.0F;
            colWidth = scale / 2.0F;
            bottomY = viewHeight - startX;
            col2XStart = 2.0F * tableWidth;
            col2XEnd = col2XStart + colWidth;
            col3Right = 3.0F * tableWidth;
            col4Right = 4.0F * tableWidth;
            col5Right = 5.0F * tableWidth;
            col6Right = 6.0F * tableWidth;
            col7Right = 7.0F * tableWidth;
            upperY = 42.0F * viewHeight / 100.0F;
            lowerY = viewHeight * 75.0F / 100.0F;
            // Each box's left edge is the previous box's right edge plus colWidth, which makes the
            // gap; col2XEnd above follows the same rule.
            col1X = tableWidth + colWidth;
            col4Left = col3Right + colWidth;
            col5Left = col4Right + colWidth;
            col6Left = col5Right + colWidth;
            col7Left = col6Right + colWidth;
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
		}

        // Installed whatever the size, with the view, context, both sizes and the argument 4.
        setOnTouchListener(new DialTouchListener(this, context, width, height, 4));
	}
}
