/*
 * Draws an accent-colored decoration whose shape depends on variant: variant 0 strokes and then
 * fills a trapezoid-like path, and any other variant strokes a rectangle with rounded corners. The
 * label string is not drawn as text; onDraw passes it to ViewUtil.setPaintColor to pick the paint
 * color. initDimensions, run from the constructor, derives all sizes and creates the paint and the
 * shape object stored in effect. The attached flag decides whether setLabel triggers a redraw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Labelled;
import app.util.ViewUtil;

/**
 * Accent-colored decoration: a trapezoid bar (variant 0) or a rounded
 * rectangle border (any other variant).
 */
public final class ArrowBarView extends RelativeLayout implements Labelled
{
    public ArrowBarView(int width, int height, int variant, Context context, String label)
    {
        super(context);
        this.variant = variant;

        if (variant != 1)
        {
            attached = false;
            this.label = label;
            initDimensions(width, height);
        }

        else
        {
            this.label = label;
            initDimensions(width, height);
        }
    }

    public final int variant;
    public int width;
    public int height;
    public int strokeWidth;
    public int innerHeight;
    /**
     * Holds a Path for variant 0 and a CornerPathEffect for every other variant; onDraw casts it
     * the same way, so the two switches must stay in step.
     */
    public Object effect;

    public String label;
    public Paint paint;
    public boolean attached = false;

    @Override
    public final void setLabel(String text)
    {
        // Both cases store the new color label and redraw only while attached.
        switch (variant)
        {
            case 0:
            {
                label = text;

                if (attached)
                    invalidate();
            }
            break;
            default:
            {
                label = text;

                if (attached)
                    invalidate();
            }
        }
    }

    @Override
    public final void setTypeface(Typeface style)
    {
    }

    @Override
    public final void updateText()
    {
    }

    public final void initDimensions(int barWidth, int barHeight)
    {
        switch (variant)
        {
            case 0:
            {
                // Nothing is set up when either size is zero, which leaves paint and effect null
                // while onDraw depends on them.
                if (barWidth != 0 && barHeight != 0)
                {
                    width = barWidth;
                    // For variant 0 the stored height comes from the width, not from barHeight:
                    // width 170 gives height 10 and stroke 2, and innerHeight is barHeight minus
                    // the stroke, e.g. 40 - 2 = 38, the y of the bottom edge.
                    height = barWidth / 17;
                    strokeWidth = height / 4;
                    innerHeight = barHeight - strokeWidth;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    effect = new Path();
                }
            }
            break;
            default:
            {
                if (barWidth != 0 && barHeight != 0)
                {
                    width = barWidth;
                    height = barHeight;
                    // Example: width 400 gives strokeWidth 10, used as the corner radius, and
                    // innerHeight 2, which onDraw uses as the real line width.
                    strokeWidth = barWidth / 40;
                    innerHeight = strokeWidth / 4;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    effect = new CornerPathEffect(strokeWidth);
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow()
    {
        switch (variant)
        {
            case 0:
            {
                super.onAttachedToWindow();
                attached = true;
            }
            break;
            default:
            {
                super.onAttachedToWindow();
                attached = true;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        switch (variant)
        {
            case 0:
            {
                attached = false;
                super.onDetachedFromWindow();
            }
            break;
            default:
            {
                attached = false;
                super.onDetachedFromWindow();
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        switch (variant)
        {
            case 0:
            {
                super.onDraw(canvas);
                paint.setStrokeWidth(strokeWidth);
                Paint.Style paintStyle = Paint.Style.STROKE;
                paint.setStyle(paintStyle);
                ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
                // The path is rebuilt on every draw. With width 170, height 10, stroke 2 and
                // innerHeight 38 it runs (2,2), (168,2), (138.75,38), (31.25,38), back to (2,2)
                // and on to (10,2), so each end of the bottom edge is inset by width/8 plus
                // height.
                Path pathObj = (Path) effect;
                pathObj.reset();
                float edgeOffset = strokeWidth;
                pathObj.moveTo(edgeOffset, edgeOffset);
                int rightOffset = width;
                pathObj.lineTo(rightOffset - strokeWidth, strokeWidth);
                pathObj.lineTo(rightOffset * 7 / 8.0F - height, innerHeight);
                float eighthWidth = width / 8.0F;
                pathObj.lineTo(eighthWidth + height, innerHeight);
                pathObj.lineTo(edgeOffset, edgeOffset);
                pathObj.lineTo(height, strokeWidth);
                Paint horizontalPaint = paint;
                canvas.drawPath(pathObj, horizontalPaint);
                // The same path is filled after stroking, with the "#4D" prefix in place of "#",
                // so the fill gets a different color string built from the same label.
                paintStyle = Paint.Style.FILL;
                paint.setStyle(paintStyle);
                ViewUtil.setPaintColor(new StringBuilder("#4D"), label, paint);
                horizontalPaint = paint;
                canvas.drawPath(pathObj, horizontalPaint);
            }
            break;
            default:
            {
                super.onDraw(canvas);
                // Here innerHeight, not strokeWidth, is the line width; strokeWidth only sets the
                // corner radius through the CornerPathEffect.
                paint.setStrokeWidth(innerHeight);
                Paint.Style paintStyle = Paint.Style.STROKE;
                paint.setStyle(paintStyle);
                Paint horizontalPaint = paint;
                CornerPathEffect rectangleRadius = (CornerPathEffect) effect;
                horizontalPaint.setPathEffect(rectangleRadius);
                ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
                float offsetLeft = 0.0F;
                horizontalPaint = paint;
                float offsetTop = 0.0F;
                // The rectangle spans the full stored size from zero, so half of the centered
                // stroke falls outside the left and top edges.
                canvas.drawRect(offsetLeft, offsetTop, width, height, horizontalPaint);
            }
        }
    }
}
