/*
 * Draws the same solid-and-dashed dial face as a GaugeBase gauge, sized and coloured from a
 * DialStyle, then draws the base class's scale, rim and needle on top. The constructor stores the
 * style before calling init, then fills the base geometry fields and its own rects from
 * style.width using integer arithmetic, so sizes are truncated. onDraw takes the colour from
 * style.colorHex on every frame, so changes to the style show on the next redraw.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import core.DialStyle;

import gauge.GaugeBase;

public final class DialView extends GaugeBase {
    public final Paint arcPaint, dashPaint, circlePaint, tickPaint;
    public final RectF outerRect, innerRect, tickRect;

    public final DashPathEffect dashEffect;
    public final int tick, halfTick;

    public DialView(Context context, DialStyle dialStyle) {
        super(context);
        this.style = dialStyle;
        init();

        int dialSize = style.width;
        // Percent of a percent: with width 400 and bezel 20, 20 * 400 / 100 = 80, then 15 * 80 /
        // 100 = 12. Each division truncates.
        rimWidth = 15 * (style.bezel * dialSize / 100) / 100;
        size = dialSize;
        centerX = centerY = dialSize / 2;
        // Both halves are equal, so the offsets are always 0.
        offsetX = offsetY = dialSize / 2 - dialSize / 2;
        // strokeWidth is assigned again below, and the later value, dialSize / 30, is the one that
        // stays.
        strokeWidth = dialSize / 40;
        needleLength = dialSize * style.needle / 100;
        radius = dialSize * 5 / 4f;
        strokeWidth = dialSize / 30;
        // Integer division: width 400 gives tick 10 and halfTick 5. Any width under 40 gives tick
        // 0, and a zero stroke width draws as a hairline.
        tick = dialSize / 40;
        halfTick = tick / 2;

        int len1 = tick * 4;
        // With tick 10, len1 = 40 and len2 = 35. With tick 11, len2 = 77 / 2 = 38 after
        // truncation.
        int len2 = tick * 7 / 2;
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerRect = new RectF();
        outerRect.set(tick, tick, dialSize - tick, dialSize - tick);
        innerRect = new RectF();
        innerRect.set(len1, len1, dialSize - len1, dialSize - len1);
        tickRect = new RectF();
        tickRect.set(len2, len2, dialSize - len2, dialSize - len2);
        dashEffect = new DashPathEffect(new float[]{tick, tick * 2}, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.parseColor("#" + style.colorHex));
        arcPaint.setStrokeWidth(halfTick);

        dashPaint.setColor(Color.parseColor("#" + style.colorHex));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(halfTick);
        dashPaint.setPathEffect(dashEffect);

        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.parseColor("#" + style.colorHex));
        // Integer result: tick 10 gives 7, where the float arithmetic in the dashed view gives
        // 7.5.
        circlePaint.setStrokeWidth(tick * 3 / 4);

        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(Color.parseColor("#" + style.colorHex));
        tickPaint.setStrokeWidth(tick);

        canvas.drawArc(outerRect, 265f, 100f, false, arcPaint);  // top segment
        canvas.drawArc(outerRect, 85f, 100f, false, arcPaint);  // bottom segment
        canvas.drawArc(outerRect, 5f, 80f, false, dashPaint);  // lower-right segment
        canvas.drawArc(outerRect, 185f, 80f, false, dashPaint);  // upper-left segment

        canvas.drawArc(innerRect, 0, 360, false, circlePaint);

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

        // Drawn last, so the scale, rim and needle sit on top of the face.
        drawScale(canvas);
        drawRim(canvas);
        drawNeedle(canvas);
    }
}
