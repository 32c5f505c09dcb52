/*
 * Paints a dial segment on the left: concentric arcs from 152.5 to 207.5 degrees on Android's
 * clockwise-from-three-o'clock scale, joined at both ends by radial ticks. It adds two straight
 * segments ending in dots, and filled circles at the ends of the first arc. Every coordinate comes
 * from public int fields that onDraw reads, apart from radius, the angle and tick fields and
 * arcBounds, which it reuses as scratch. setLabel and setTypeface store the color source and
 * typeface and invalidate only while attached; updateText does nothing. One paint and one path are
 * reconfigured step by step, so the order of calls inside onDraw decides how each shape looks.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Labelled;
import geometry.PolarMath;
import app.util.ViewUtil;

public final class DialView extends RelativeLayout implements Labelled {

    public Paint paint;
    public Typeface typeface;
    public String colorHex;
    /**
     * Reused square bounds, rebuilt before each arc as centerX ± radius by centerY ± radius.
     */
    public RectF arcBounds;
    public Path path;
    /**
     * topY is used both as an offset added to the arc radius and as the y of the first dot.
     * circleRadius both shrinks the third arc and sizes the end circles.
     */
    public int textSize, circleRadius, centerX, centerY, radius, strokeWidth, ringWidth, paddingLeft, outerOffset,
            outerRadius, topY, leftX, topRightY, rightX, bottomRightY, bottomLeftY, dotRadius;
    public double angle1, angle2, tickX1, tickY1, tickX2, tickY2;
    /**
     * Gate for invalidate in the setters; true only between onAttachedToWindow and
     * onDetachedFromWindow.
     */
    public boolean attached;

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
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        // Radius of the first arc. Example: outerRadius 100, ringWidth 10, paddingLeft 5 and
        // outerOffset 3 give 88, so arcBounds spans centerX - 88 to centerX + 88.
        this.radius = this.outerRadius - this.ringWidth - this.paddingLeft + this.outerOffset;
        this.arcBounds.set((float)(this.centerX - this.radius), (float)(this.centerY - this.radius), (float)(this.centerX + this.radius), (float)(this.centerY + this.radius));
        this.paint.setColor(Color.BLACK);
        // A black base stroke comes first, then the same arc again over it in the color built from
        // the "#4D" prefix and colorHex.
        canvas.drawArc(this.arcBounds, 152.5F, 55.0F, false, this.paint);
        ViewUtil.setPaintColor(new StringBuilder("#4D"), this.colorHex, this.paint);
        canvas.drawArc(this.arcBounds, 152.5F, 55.0F, false, this.paint);
        ViewUtil.setPaintColor(new StringBuilder("#4d"), this.colorHex, this.paint);
        // From here the stroke is ringWidth wide and uses the color built from "#" and colorHex.
        // The next two arcs sit topY outside and circleRadius inside the same base radius.
        this.paint.setStrokeWidth((float) this.ringWidth);
        ViewUtil.setPaintColor(new StringBuilder("#"), this.colorHex, this.paint);
        this.radius = this.outerRadius - this.ringWidth - this.paddingLeft + this.topY;
        this.arcBounds.set((float)(this.centerX - this.radius), (float)(this.centerY - this.radius), (float)(this.centerX + this.radius), (float)(this.centerY + this.radius));
        canvas.drawArc(this.arcBounds, 152.5F, 55.0F, false, this.paint);

        this.radius = this.outerRadius - this.ringWidth - this.paddingLeft - this.circleRadius;
        this.arcBounds.set((float)(this.centerX - this.radius), (float)(this.centerY - this.radius), (float)(this.centerX + this.radius), (float)(this.centerY + this.radius));
        canvas.drawArc(this.arcBounds, 152.5F, 55.0F, false, this.paint);

        // tick at the arc's start angle (152.5 degrees in radians)
        this.angle1 = 2.6616271092913526;
        // The tick runs from the point at this angle on the topY arc to the point on the
        // circleRadius arc. PolarMath is called once per axis with the angle, a radius and the
        // center coordinate.
        this.tickX1 = PolarMath.pointX(2.6616271092913526,
                                  this.outerRadius - this.ringWidth - this.paddingLeft + this.topY,
                                  (double) this.centerX);
        this.tickY1 = PolarMath.pointY(this.angle1,
                                  (double) (this.outerRadius - this.ringWidth - this.paddingLeft + this.topY),
                                  (double) this.centerY);
        this.angle2 = 2.6616271092913526;
        this.tickX2 = PolarMath.pointX(2.6616271092913526,
                                  this.outerRadius - this.ringWidth - this.paddingLeft - this.circleRadius,
                                  (double) this.centerX);
        this.tickY2 = PolarMath.pointY(this.angle2,
                                  (double) (this.outerRadius - this.ringWidth - this.paddingLeft - this.circleRadius),
                                  (double) this.centerY);
        this.path.reset();
        // Endpoints are truncated to whole pixels before drawing.
        this.path.moveTo((float) ((int) this.tickX1), (float) ((int) this.tickY1));
        this.path.lineTo((float) ((int) this.tickX2), (float) ((int) this.tickY2));
        canvas.drawPath(this.path, this.paint);

        // tick at the arc's end angle (207.5 degrees in radians)
        this.angle1 = 3.6215581978882336;
        // Same tick construction as above, at the end angle, closing the other edge of the arcs.
        this.tickX1 = PolarMath.pointX(3.6215581978882336,
                                  this.outerRadius - this.ringWidth - this.paddingLeft + this.topY,
                                  (double) this.centerX);
        this.tickY1 = PolarMath.pointY(this.angle1,
                                  (double) (this.outerRadius - this.ringWidth - this.paddingLeft + this.topY),
                                  (double) this.centerY);
        this.angle2 = 3.6215581978882336;
        this.tickX2 = PolarMath.pointX(3.6215581978882336,
                                  this.outerRadius - this.ringWidth - this.paddingLeft - this.circleRadius,
                                  (double) this.centerX);
        this.tickY2 = PolarMath.pointY(this.angle2,
                                  (double) (this.outerRadius - this.ringWidth - this.paddingLeft - this.circleRadius),
                                  (double) this.centerY);
        this.path.reset();
        this.path.moveTo((float) ((int) this.tickX1), (float) ((int) this.tickY1));
        this.path.lineTo((float) ((int) this.tickX2), (float) ((int) this.tickY2));
        canvas.drawPath(this.path, this.paint);
        ViewUtil.setPaintColor(new StringBuilder("#"), this.colorHex, this.paint);
        this.paint.setStrokeWidth((float) this.ringWidth);
        this.path.reset();
        this.path.moveTo((float) this.leftX, (float) this.topY);
        this.path.lineTo((float) this.rightX, (float) this.topRightY);
        canvas.drawPath(this.path, this.paint);
        // path is not reset here, so the drawPath below strokes this segment and the first one
        // again.
        this.path.moveTo((float) this.rightX, (float) this.bottomRightY);
        this.path.lineTo((float) this.leftX, (float) this.bottomLeftY);
        canvas.drawPath(this.path, this.paint);
        // Fill style makes the four dots solid; each sits on a segment endpoint with radius
        // dotRadius.
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) this.leftX, (float) this.topY, (float) this.dotRadius, this.paint);
        canvas.drawCircle((float) this.rightX, (float) this.topRightY, (float) this.dotRadius, this.paint);
        canvas.drawCircle((float) this.rightX, (float) this.bottomRightY, (float) this.dotRadius, this.paint);
        canvas.drawCircle((float) this.leftX, (float) this.bottomLeftY, (float) this.dotRadius, this.paint);
        // Back to the first arc's radius to place filled circles of circleRadius at its end and
        // start angles.
        this.radius = this.outerRadius - this.ringWidth - this.paddingLeft + this.outerOffset;
        this.angle1 = 3.6215581978882336;
        this.tickX1 = PolarMath.pointX(3.6215581978882336, this.radius, (double) this.centerX);
        this.tickY1 = PolarMath.pointY(this.angle1, (double) this.radius, (double) this.centerY);
        canvas.drawCircle((float) ((int) this.tickX1), (float) ((int) this.tickY1), (float) this.circleRadius, this.paint);
        this.angle1 = 2.6616271092913526;
        this.tickX1 = PolarMath.pointX(2.6616271092913526, this.radius, (double) this.centerX);
        this.tickY1 = PolarMath.pointY(this.angle1, (double) this.radius, (double) this.centerY);
        canvas.drawCircle((float) ((int) this.tickX1), (float) ((int) this.tickY1), (float) this.circleRadius, this.paint);
        this.paint.setStrokeWidth((float) this.ringWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize((float) (this.textSize / 5));
        this.paint.setColor(Color.WHITE);
        this.paint.setTypeface(this.typeface);
        this.radius = this.outerRadius - this.ringWidth - this.paddingLeft + this.topY;
        this.arcBounds.set((float)(this.centerX - this.radius), (float)(this.centerY - this.radius), (float)(this.centerX + this.radius), (float)(this.centerY + this.radius));
        this.path.reset();
        this.path.addArc(this.arcBounds, 152.5F, 55.0F);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Only passes the context to the superclass; no field is set here.
     */
    public DialView(Context context) {
        super(context);
    }
}
