/*
 * Draws a trapezoid in the label colour, stroked and then filled translucently, with a localized
 * caption over it. updateText loads the caption and cuts it to half the width, so it must run
 * after width and textPaint are set and before the first draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lw.highstyletablauncher.R;

import theme.Labelled;

public final class ListIcon extends RelativeLayout implements Labelled {
    public Path path;
    public int width, height, inset;
    public String label;
    public Paint paint;
    public int lowerY, endX;
    public Typeface typeface;
    public String text;
    public boolean attached;
    public TextPaint textPaint;

    public ListIcon(Context context) {
        super(context);
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void updateText() {
        text = getContext().getResources().getString(R.string.list);
        // The cut uses textPaint's current size and typeface; a later setTypeface redraws without
        // re-cutting the caption.
        text = (String) TextUtils.ellipsize(text, textPaint, width / 2, TextUtils.TruncateAt.END);
        if (attached) {
            invalidate();
        }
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
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(inset);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + label));

        path.reset();

        path.moveTo(inset, inset);
        path.lineTo(width - inset, inset);
        // The lower edge is narrower than the top: width 160 puts its ends at x 140 and x 20.
        path.lineTo(width * 7 / 8, lowerY);
        path.lineTo(width / 8, lowerY);
        path.lineTo(inset, inset);
        // The path stays open and retraces the top edge up to endX; the fill below still closes it
        // implicitly.
        path.lineTo(endX, inset);
        canvas.drawPath(path, paint);

        // translucent fill in the same colour
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4D" + label));
        canvas.drawPath(path, paint);

        textPaint.setTypeface(typeface);
        // x sits half the measured width left of the middle; ascent() is negative, so ascent -20
        // with descent 6 puts the baseline 7 px below mid-height.
        canvas.drawText(
                text,
                width / 2 - (int) (textPaint.measureText(text) / 2),
                (int) (height / 2 - (textPaint.ascent() + textPaint.descent()) / 2),
                textPaint);
    }
}
