/*
 * Draws an outlined emblem on a black background, scaled to the width and height given at
 * construction and tinted with a hex color string. The constructor turns the two sizes into
 * integer coordinates kept in public fields, nearly all of them multiples or offsets of unit, one
 * sixtieth of the width. onDraw then builds each shape in one shared Path, resetting it before
 * each shape, and strokes or fills it with one shared Paint whose style and color it changes
 * between shapes. Shapes are painted in a fixed order, so later fills cover earlier strokes where
 * they overlap.
 */
package app.ui.logo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;


import util.MathUtil;
import app.util.ViewUtil;

public final class LogoView extends RelativeLayout {

    public Paint paint;
    /**
     * Pixel coordinates computed once in the constructor; with width 600 and height 800, unit is
     * 10, stroke 2, margin 30, rightInset 570 and rightEdge 598.
     */
    public int width, height, unit, bottomMargin, margin, bottomInset, doubleUnit, rightEdge, fiveUnit, wideOffset, stroke;
    public int leftInner, rightInner2, innerLeft, innerRight, topInner, lowerInner;
    public int rightGap, upperMid, upperTop, rightInset, lowerBottom, bottomMargin2;
    public int centerRight, lowerMid, outerInnerRight, innerRightEdge, lowerEdge, gap, middleY;
    public int centerX3, centerX;
    public Path path;
    public final String hexColor;

    public LogoView(int width, int height, Context context, String hexColor) {
        super(context);
        this.width = width;
        this.height = height;
        this.hexColor = hexColor;

        // When either size is zero the constructor stops here, so every coordinate stays 0 and
        // paint and path stay null.
        if (width == 0 || height == 0) return;

        this.width = width;
        this.height = height;
        // Integer division: any width below 60 gives a unit of 0, which collapses every unit-based
        // offset to 0.
        this.unit = width / 60;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.stroke = unit / 4;
        this.margin = unit * 3;
        this.rightInset = width - margin;
        this.rightEdge = width - stroke;
        // With height 800 and unit 10, quarter is 200, so upperTop is 140, upperMid 170, lowerMid
        // 600, lowerBottom 630 and lowerEdge 740.
        int quarter = height / 4;
        int double6U = unit * 6;
        this.upperTop = quarter - double6U;
        this.upperMid = quarter - margin;
        this.lowerMid = (height * 3) / 4;
        this.lowerBottom = lowerMid + margin;
        this.lowerEdge = height - double6U;
        this.gap = unit * 4;
        this.rightGap = width - gap;
        this.doubleUnit = unit * 2;
        this.bottomInset = height - doubleUnit;
        this.fiveUnit = unit * 5;
        this.bottomMargin = height - margin;
        this.centerX3 = (width * 3) / 4;
        this.centerRight = centerX3 + unit;
        this.centerX = width / 4;
        this.middleY = MathUtil.minusMulDiv(unit, 9, 2, height);
        this.bottomMargin2 = height - (unit / 2);
        this.wideOffset = (unit * 11) / 2;
        this.leftInner = centerX + unit;
        this.rightInner2 = centerX3 - unit;
        // innerLeft exceeds innerRight by unit: with unit 10 and margin 30 they are 20 and 10, so
        // each side shape is ten pixels wide and leans outward toward its edge; the right side
        // mirrors them as 580 and 590.
        this.innerLeft = (unit / 2) + (margin / 2);
        this.innerRight = (margin / 2) - (unit / 2);
        this.topInner = quarter - gap;
        this.lowerInner = lowerMid + unit;
        this.outerInnerRight = width - innerLeft;
        this.innerRightEdge = width - innerRight;
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints the whole canvas black before any shape, so each draw starts from a blank
        // background.
        canvas.drawColor(Color.BLACK);

        // === Outer outline ===
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        ViewUtil.setPaintColor(new StringBuilder("#"), hexColor, paint);
        path.reset();
        path.moveTo(margin, stroke);
        path.lineTo(rightInset, stroke);
        path.lineTo(rightEdge, margin);
        path.lineTo(rightEdge, upperTop);
        path.lineTo(rightInset, upperMid);
        path.lineTo(rightInset, lowerMid);
        path.lineTo(rightEdge, lowerBottom);
        path.lineTo(rightEdge, lowerEdge);
        path.lineTo(rightGap, bottomInset);
        path.lineTo(width - fiveUnit, bottomMargin);
        path.lineTo(centerRight, bottomMargin);
        path.lineTo(centerX3, height - gap);
        path.lineTo(centerX, height - gap);
        path.lineTo(centerX - unit, bottomMargin);
        path.lineTo(fiveUnit, bottomMargin);
        path.lineTo(gap, bottomInset);
        path.lineTo(stroke, lowerEdge);
        path.lineTo(stroke, lowerBottom);
        path.lineTo(margin, lowerMid);
        path.lineTo(margin, upperMid);
        path.lineTo(stroke, upperTop);
        path.lineTo(stroke, margin);
        // The last two segments return to the start and run on to gap, retracing part of the first
        // edge so the outline overlaps where it began.
        path.lineTo(margin, stroke);
        path.lineTo(gap, stroke);
        canvas.drawPath(path, paint);

        // === Lower outline ===
        path.reset();
        path.moveTo(stroke, middleY);
        path.lineTo(gap, bottomMargin2);
        path.lineTo(wideOffset, bottomInset);
        path.lineTo(centerX, bottomInset);
        path.lineTo(leftInner, bottomMargin);
        path.lineTo(rightInner2, bottomMargin);
        path.lineTo(centerX3, bottomInset);
        path.lineTo(width - wideOffset, bottomInset);
        path.lineTo(rightGap, bottomMargin2);
        path.lineTo(rightEdge, middleY);
        canvas.drawPath(path, paint);

        // === Top internal frame ===
        path.reset();
        // This path is not reset after stroking; the fill below draws the same points again.
        path.moveTo(margin, stroke);
        path.lineTo(rightInset, stroke);
        path.lineTo(rightGap, unit);
        path.lineTo(centerRight, unit);
        path.lineTo(centerX3, doubleUnit);
        path.lineTo(centerX, doubleUnit);
        path.lineTo(centerX - unit, unit);
        path.lineTo(gap, unit);
        path.lineTo(margin, stroke);
        path.lineTo(gap, stroke);
        canvas.drawPath(path, paint);

        // === Fill top frame ===
        paint.setStyle(Paint.Style.FILL);
        // The fill passes a different prefix string to setPaintColor than the outline did, and is
        // drawn after the stroke on the same path.
        ViewUtil.setPaintColor("#4D", hexColor, paint);
        canvas.drawPath(path, paint);

        // === Left inner shape ===
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(innerLeft, upperMid);
        path.lineTo(innerRight, topInner);
        path.lineTo(innerRight, lowerInner);
        path.lineTo(innerLeft, lowerMid);
        // This trailing moveTo opens an empty contour; in FILL style the open four-point contour
        // is closed implicitly, so it still fills as a quadrilateral.
        path.moveTo(innerLeft, upperMid);
        canvas.drawPath(path, paint);

        ViewUtil.setPaintColor("#4d", hexColor, paint);
        canvas.drawPath(path, paint);

        // === Right inner shape ===
        paint.setColor(Color.WHITE);
        path.reset();
        path.moveTo(outerInnerRight, upperMid);
        path.lineTo(innerRightEdge, topInner);
        path.lineTo(innerRightEdge, lowerInner);
        path.lineTo(outerInnerRight, lowerMid);
        path.moveTo(outerInnerRight, upperMid);
        canvas.drawPath(path, paint);

        ViewUtil.setPaintColor("#4d", hexColor, paint);
        canvas.drawPath(path, paint);
    }
}
