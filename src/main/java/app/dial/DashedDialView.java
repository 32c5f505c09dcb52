/*
 * Draws a square dial face in one hex colour: an outer ring of two solid and two dashed arcs, a
 * full inner circle, and four identical groups of short tick arcs. Every size comes from a unit of
 * one fortieth of the width, computed once in the constructor, while onDraw resets colour, style
 * and stroke on all four paints each frame. The colour is the label text without its '#'. setLabel
 * replaces it and repaints only while the view is attached, and onDraw replaces it with the
 * launcher's theme colour whenever app state exists and that colour is set.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.util.AppState;

import com.lw.highstyletablauncher.Launcher;

import theme.Labelled;

public final class DashedDialView extends RelativeLayout implements Labelled {
    public Paint outerPaint, accentPaint, circlePaint, tickPaint;

    public RectF outerRect, innerRect, tickRect;
    public boolean attached = false;

    public DashPathEffect dashEffect;
    public float unit, halfUnit, innerRadius, tickRadius;

    public String label;

    public DashedDialView(int w, int h, Context context, String label) {
        super(context);
        // The test is an OR, so one nonzero size is enough. When both are zero nothing below runs,
        // leaving the paints, rects and dash effect null. The height is otherwise unused: every
        // rect uses w on both axes.
        if (w != 0L || h != 0L) {
            this.label = label;
            // With w = 400: unit 10, halfUnit 5, innerRadius 40, tickRadius 35.
            this.unit = w / 40f;
            this.halfUnit = unit / 2f;
            this.innerRadius = 4f * unit;
            this.tickRadius = unit * 7f / 2f;
            outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outerRect = new RectF();
            // Inset by one unit, so the half-unit stroke centred on the arc stays inside the view.
            outerRect.set(unit, unit, w - unit, w - unit);
            innerRect = new RectF();
            innerRect.set(innerRadius, innerRadius, w - innerRadius, w - innerRadius);
            tickRect = new RectF();
            tickRect.set(tickRadius, tickRadius, w - tickRadius, w - tickRadius);
            // Dashes one unit long with two-unit gaps, starting one pixel into the pattern.
            dashEffect = new DashPathEffect(new float[]{unit, unit * 2}, 1);
        }
    }

    @Override
    public void updateText() {}

    @Override
    public void setTypeface(Typeface tf) {}

    @Override
    public void setLabel(@NonNull String label) {
        this.label = label;
        // A detached view is not invalidated; the new label is used on its next draw.
        if (attached) invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }


    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // The theme colour also overwrites the stored label, so a value set earlier by setLabel is
        // lost once a theme colour exists.
        if (AppState.current != null && Launcher.instance.getThemeColor() != null) {
            label = Launcher.instance.getThemeColor();
        }

        outerPaint.setStyle(Paint.Style.STROKE);
        // Color.parseColor throws IllegalArgumentException unless the label is 6 or 8 hex digits.
        outerPaint.setColor(Color.parseColor("#" + label));
        outerPaint.setStrokeWidth(halfUnit);

        accentPaint.setColor(Color.parseColor("#" + label));
        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStrokeWidth(halfUnit);
        accentPaint.setPathEffect(dashEffect);

        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.parseColor("#" + label));
        circlePaint.setStrokeWidth(unit * 3f / 4f);

        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(Color.parseColor("#" + label));
        tickPaint.setStrokeWidth(unit);

        // Angles run clockwise from three o'clock. The spans 265→5, 85→185, 5→85 and 185→265 join
        // into a full circle with no gap or overlap: solid on two opposite quarters, dashed on the
        // other two.
        canvas.drawArc(outerRect, 265f, 100f, false, outerPaint);  // top segment
        canvas.drawArc(outerRect, 85f, 100f, false, outerPaint);  // bottom segment
        canvas.drawArc(outerRect, 5f, 80f, false, accentPaint);  // lower-right segment
        canvas.drawArc(outerRect, 185f, 80f, false, accentPaint);  // upper-left segment

        canvas.drawArc(innerRect, 0, 360, false, circlePaint);

        // Each group is one 20° arc followed by three 8° arcs, since 0.20f * 100 = 20 and 0.08f *
        // 100 = 8. Here they cover 280–300, 326–334, 338–346 and 350–358. The next three groups
        // repeat the pattern 90°, 180° and 270° further on.
        canvas.drawArc(tickRect, 280f, 0.20f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 326f, 0.08f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 338f, 0.08f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 350f, 0.08f * 100, false, tickPaint);

        canvas.drawArc(tickRect, 10f, 0.20f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 56f, 0.08f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 68f, 0.08f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 80f, 0.08f * 100, false, tickPaint);

        canvas.drawArc(tickRect, 100f, 0.20f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 146f, 0.08f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 158f, 0.08f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 170f, 0.08f * 100, false, tickPaint);

        canvas.drawArc(tickRect, 190f, 0.20f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 236f, 0.08f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 248f, 0.08f * 100, false, tickPaint);
        canvas.drawArc(tickRect, 260f, 0.08f * 100, false, tickPaint);
    }
}
