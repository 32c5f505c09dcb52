/*
 * Draws a gauge-style face: three arcs sharing one 320-degree sweep that starts at 110 degrees, so
 * a 40-degree gap is left around the bottom. Two straight segments close the outer and inner arcs
 * at the edges of that gap, then a small tinted hub circle is drawn, and finally an icon on top.
 * All geometry and drawing objects live in public fields that outside code must fill before the
 * first draw. colorHex supplies the hue for every colored stroke, and setLabel swaps it and
 * redraws only while the view is attached to a window.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import theme.Labelled;
import geometry.PolarMath;

public final class AnalogClockView2
extends RelativeLayout
implements Labelled {

    /**
     * True from onAttachedToWindow until onDetachedFromWindow; setLabel checks it so a detached
     * view is never invalidated.
     */
    public boolean attached;

    /**
     * Hex digits without '#'. onDraw prefixes either '#' or a two-digit alpha, so only six digits
     * parse in both forms; anything else makes Color.parseColor throw IllegalArgumentException.
     */
    public String colorHex;

    public Paint paint;

    public Drawable icon;
    public RectF bounds;
    public int centerX;
    public int centerY;
    public int radius;
    public int faceRadius;
    public int strokeWidth;
    public int hourOffset;
    public int minuteLength;
    public int handScale;

    public Path path;
    public int viewWidth;
    public int viewHeight;

    public double hourX, hourY, minuteX, minuteY;
    public double hourAngle, minuteAngle;

    public AnalogClockView2(Context context) {
        super(context);
    }

    @Override
    public final void setLabel(String colorHex) {
        this.colorHex = colorHex;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {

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
        this.paint.setStrokeWidth(this.faceRadius);

        // A stroke is centered on its arc, so pulling the arc in by half the thickness puts the
        // band's outer edge at radius. For example, radius 100 and faceRadius 20 give an arc at 90
        // whose band covers 80 to 100.
        int bounds1 = this.radius - this.faceRadius / 2;

        this.bounds.set(
                this.centerX - bounds1,
                this.centerY - bounds1,
                this.centerX + bounds1,
                this.centerY + bounds1
        );

        // Black goes down first so that the translucent tint drawn next over the same band shows
        // against a dark base rather than against whatever lies behind the view.
        this.paint.setColor(Color.BLACK);

        canvas.drawArc(this.bounds, 110, 320, false, this.paint);

        // The prefix becomes the alpha byte of an ARGB color, giving a see-through version of
        // colorHex.
        this.paint.setColor(Color.parseColor("#59" + this.colorHex));

        canvas.drawArc(this.bounds, 110, 320, false, this.paint);

        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(Color.parseColor("#" + this.colorHex));

        int bounds2 = this.radius;

        this.bounds.set(
                this.centerX - bounds2,
                this.centerY - bounds2,
                this.centerX + bounds2,
                this.centerY + bounds2
        );

        canvas.drawArc(this.bounds, 110, 320, false, this.paint);

        // Inner outline radius; the same expression sets the ends of the joining segments below,
        // so the two must change together.
        bounds2 = this.minuteLength - this.hourOffset + this.handScale;

        this.bounds.set(
                this.centerX - bounds2,
                this.centerY - bounds2,
                this.centerX + bounds2,
                this.centerY + bounds2
        );

        canvas.drawArc(this.bounds, 110, 320, false, this.paint);

        // 110 degrees in radians: line joining the two arcs at their start
        this.hourAngle = 1.9198621771937625;
        this.hourX = PolarMath.pointX(this.hourAngle, this.radius, this.centerX);
        this.hourY = PolarMath.pointY(this.hourAngle, this.radius, this.centerY);

        this.minuteAngle = 1.9198621771937625;
        this.minuteX = PolarMath.pointX(this.minuteAngle, this.minuteLength - this.hourOffset + this.handScale, this.centerX);
        this.minuteY = PolarMath.pointY(this.minuteAngle, this.minuteLength - this.hourOffset + this.handScale, this.centerY);

        this.path.reset();
        this.path.moveTo((int) this.hourX, (int) this.hourY);
        this.path.lineTo((int) this.minuteX, (int) this.minuteY);

        canvas.drawPath(this.path, this.paint);

        // 70 degrees in radians: line joining the two arcs at their end
        this.hourAngle = 1.2217304763960306;
        this.hourX = PolarMath.pointX(this.hourAngle, this.radius, this.centerX);
        this.hourY = PolarMath.pointY(this.hourAngle, this.radius, this.centerY);

        this.minuteAngle = 1.2217304763960306;
        this.minuteX = PolarMath.pointX(this.minuteAngle, this.minuteLength - this.hourOffset + this.handScale, this.centerX);
        this.minuteY = PolarMath.pointY(this.minuteAngle, this.minuteLength - this.hourOffset + this.handScale, this.centerY);

        this.path.reset();
        this.path.moveTo((int) this.hourX, (int) this.hourY);
        this.path.lineTo((int) this.minuteX, (int) this.minuteY);

        canvas.drawPath(this.path, this.paint);

        // The hub is centered on viewWidth/2 and viewHeight/2 with integer halving, not on
        // centerX/centerY, so both pairs must agree for it to sit in the face. Its radius is six
        // handScale, so 5 gives 30.
        canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2, this.handScale * 6, this.paint);

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#4D" + this.colorHex));

        canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2, this.handScale * 6, this.paint);

        // Drawable.draw paints within the drawable's own bounds; because it is drawn last, the
        // icon covers everything else.
        this.icon.draw(canvas);
    }
}
