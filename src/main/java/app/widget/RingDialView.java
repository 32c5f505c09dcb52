/*
 * Draws a round dial: an outer ring whose quarters alternate between solid and dashed strokes, a
 * thin full inner ring, four identical groups of tick marks 90 degrees apart, and a white symbol
 * in the middle. Every colored part takes its hue from label, a hex string without '#', which the
 * launcher's theme color overrides during drawing when one is available. Paints, bounds, sizes,
 * dashEffect and symbol are public fields set from outside. setLabel and setTypeface store their
 * value and redraw only while the view is attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.AppState;
import com.lw.highstyletablauncher.Launcher;
import theme.Labelled;

public final class RingDialView
extends RelativeLayout
implements Labelled {

    public String label;

    public Paint tickPaint;
    public Paint ringPaint;
    public Paint innerPaint;
    public Paint outerPaint;

    public RectF tickBounds;
    public RectF ringBounds;
    public RectF outerBounds;

    public float width;
    public float height;

    /**
     * Scale step for the dial: the inner ring's stroke is three quarters of it, ticks are one unit
     * wide, and the text is 22 or 28 units tall.
     */
    public float unit;

    public float strokeWidth;
    public float inset;

    public float gap;
    public TextPaint textPaint;
    public String symbol;
    public Typeface typeface;
    public DashPathEffect dashEffect;

    public boolean attached;

    public RingDialView(Context context) {
        super(context);
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void updateText() {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Prefer the launcher's current color when one is available
        if (AppState.current != null) {
            // When the launcher reports a color it is written into label, so a value passed to
            // setLabel is replaced on every such draw.
            if (Launcher.instance.getThemeColor() != null) {
                this.label = Launcher.instance.getThemeColor();
            }
        }

        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setColor(Color.parseColor("#" + this.label));
        this.outerPaint.setStrokeWidth(this.strokeWidth);

        this.innerPaint.setColor(Color.parseColor("#" + this.label));
        this.innerPaint.setStyle(Paint.Style.STROKE);
        this.innerPaint.setStrokeWidth(this.strokeWidth);

        // Only innerPaint gets the dash effect; a null dashEffect clears any path effect, so its
        // two quarters are then drawn solid.
        this.innerPaint.setPathEffect(this.dashEffect);

        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setColor(Color.parseColor("#" + this.label));
        this.ringPaint.setStrokeWidth(3f * this.unit / 4);

        this.tickPaint.setStyle(Paint.Style.STROKE);
        this.tickPaint.setColor(Color.parseColor("#" + this.label));
        this.tickPaint.setStrokeWidth(this.unit);

        // The four outer arcs tile the whole circle with no overlap, measured clockwise from three
        // o'clock: solid from 265 to 5 and from 85 to 185, dashed from 5 to 85 and from 185 to
        // 265.
        canvas.drawArc(this.outerBounds, 265, 100, false, this.outerPaint);
        canvas.drawArc(this.outerBounds, 85, 100, false, this.outerPaint);
        canvas.drawArc(this.outerBounds, 5, 80, false, this.innerPaint);
        canvas.drawArc(this.outerBounds, 185, 80, false, this.innerPaint);

        canvas.drawArc(this.ringBounds, 0, 360, false, this.ringPaint);

        // Each group is one 20-degree mark followed by three 8-degree marks that start 12 degrees
        // apart. This group spans 280 to 358, and each following group adds 90 degrees, so 280
        // becomes 10.
        canvas.drawArc(this.tickBounds, 280, 20, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 326, 8, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 338, 8, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 350, 8, false, this.tickPaint);

        canvas.drawArc(this.tickBounds, 10, 20, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 56, 8, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 68, 8, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 80, 8, false, this.tickPaint);

        canvas.drawArc(this.tickBounds, 100, 20, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 146, 8, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 158, 8, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 170, 8, false, this.tickPaint);

        canvas.drawArc(this.tickBounds, 190, 20, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 236, 8, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 248, 8, false, this.tickPaint);
        canvas.drawArc(this.tickBounds, 260, 8, false, this.tickPaint);

        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setColor(Color.WHITE);

        // symbol must not be null. The asterisk gets larger text and a center line at 60 percent
        // of the height; any other symbol is centered at half height.
        if (this.symbol.equals("*")) {
            this.textPaint.setTextSize(28 * this.unit);
            // Adding half of -(descent + ascent) moves the baseline so the glyph's middle lands on
            // the target y; for example, ascent -20 and descent 6 shift it down by 7.
            // Horizontally, half the measured width is subtracted from the middle.
            canvas.drawText(this.symbol, (this.width / 2) - (this.textPaint.measureText(this.symbol) / 2), this.height * 60 / 100 - ((this.textPaint.descent() + this.textPaint.ascent()) / 2), textPaint);
        } else {
            this.textPaint.setTextSize(22 * this.unit);
            canvas.drawText(this.symbol, (this.width / 2) - (this.textPaint.measureText(this.symbol) / 2), this.height / 2 - ((this.textPaint.descent() + this.textPaint.ascent()) / 2), textPaint);
        }
    }
}
