/*
 * Draws a tile shaped as a rectangle with its lower corners cut diagonally, filled black, outlined
 * in the colorHex hue, and labeled with a localized string centered in the tile. Both modes run
 * the same steps and differ only in which string resource supplies the text and in the text size.
 * setupSize derives every coordinate from the tile size and creates the paints and path, and the
 * constructor calls it before any draw. setLabel, setTypeface and updateText store a new value and
 * redraw only while the view is attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.highstyletablauncher.R;
import theme.Labelled;

/**
 * Mode 0 draws the dialer tile, any other mode the quotes tile.
 */
public final class TileView
extends RelativeLayout
implements Labelled {

    public final int mode;

    /**
     * Six hex digits without '#'; Color.parseColor throws IllegalArgumentException when the string
     * doesn't form a valid color.
     */
    public String colorHex;
    public Paint paint;
    public TextPaint textPaint;
    public Path path;
    public Typeface typeface;

    /**
     * Stays empty until setupSize or updateText loads the string resource for the mode.
     */
    public String text = "";

    public int tileWidth;
    public int tileHeight;
    public int unit;
    public int stroke;
    public int rightEdge;
    public int midY;
    public int bottomEdge;
    public int leftEdge;

    public boolean attached = false;

    public TileView(Context context, String colorHex, int width, int height, Typeface typeface, int mode) {
        super(context);

        this.mode = mode;

        switch (this.mode) {
            case 1:
                this.typeface = typeface;
                this.colorHex = colorHex;
                this.setupSize(width, height);
                break;
            default:
                this.typeface = typeface;
                this.colorHex = colorHex;
                this.setupSize(width, height);
                break;
        }
    }

    @Override
    public final void setLabel(String colorHex) {
        switch (this.mode) {
            case 0:
                this.colorHex = colorHex;
                if (this.attached) {
                    this.invalidate();
                }
                break;
            default:
                this.colorHex = colorHex;
                if (this.attached) {
                    this.invalidate();
                }
                break;
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        switch (this.mode) {
            case 0:
                this.typeface = typeface;
                if (this.attached) {
                    this.invalidate();
                }
                break;
            default:
                this.typeface = typeface;
                if (this.attached) {
                    this.invalidate();
                }
                break;
        }
    }

    @Override
    public final void updateText() {
        switch (this.mode) {
            case 0:
                // Re-reads the string from the context's current resources and replaces the old
                // text.
                this.text = this.getContext().getResources().getString(R.string.dialer);
                if (this.attached) {
                    this.invalidate();
                }
                break;
            default:
                this.text = this.getContext().getResources().getString(R.string.today_quotes);
                if (this.attached) {
                    this.invalidate();
                }
                break;
        }
    }

    public final void setupSize(int width, int height) {
        switch (this.mode) {
            case 0:
                // A zero width or height skips setup entirely, leaving paint, textPaint and path
                // null, and onDraw then throws NullPointerException. Negative sizes are not
                // rejected.
                if ((width != 0) && (height != 0)) {
                    this.tileWidth = width;
                    this.tileHeight = height;

                    // All of this is integer math. For example, width 300 and height 200 give unit
                    // 10, stroke 2, rightEdge 298, midY 75, bottomEdge 198 and leftEdge 37. Widths
                    // under 30 make unit 0, which gives a text size of 0 and a zero stroke width
                    // that draws as a hairline.
                    this.unit = width / 30;
                    this.stroke = unit / 4;
                    // Right and bottom edges are pulled in by the stroke thickness so the centered
                    // outline stays inside the view.
                    this.rightEdge = width - stroke;
                    this.midY = height * 3 / 8;
                    this.bottomEdge = height - stroke;
                    this.leftEdge = width / 8;

                    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    this.path = new Path();

                    // Dialer text is 5 units tall, so unit 10 gives 50; the quotes mode uses 3
                    // units.
                    this.textPaint.setTextSize(5 * unit);

                    this.text = this.getContext().getResources().getString(R.string.dialer);
                }
                break;
            default:
                if ((width != 0) && (height != 0)) {
                    this.tileWidth = width;
                    this.tileHeight = height;

                    this.unit = width / 30;
                    this.stroke = unit / 4;
                    this.rightEdge = width - stroke;
                    this.midY = height * 3 / 8;
                    this.bottomEdge = height - stroke;
                    this.leftEdge = width / 8;

                    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    this.path = new Path();

                    this.textPaint.setTextSize(3 * unit);

                    this.text = this.getContext().getResources().getString(R.string.today_quotes);
                }
                break;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        switch (this.mode) {
            case 0:
                super.onAttachedToWindow();
                this.attached = true;
                break;
            default:
                super.onAttachedToWindow();
                this.attached = true;
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (this.mode) {
            case 0:
                this.attached = false;
                super.onDetachedFromWindow();
                break;
            default:
                this.attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (this.mode) {
            case 0:
                super.onDraw(canvas);

                // The same path is first filled black and then stroked in the tile color, so the
                // outline sits over the edge of the fill.
                this.paint.setStrokeWidth(this.stroke);

                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(Color.BLACK);

                this.path.reset();

                this.path.moveTo(stroke, stroke);
                this.path.lineTo(rightEdge, stroke);
                this.path.lineTo(rightEdge, midY);
                // Integer math puts this corner at 262 for width 300, while the quotes branch
                // casts to float first and gets 262.5.
                this.path.lineTo(7 * tileWidth / 8, bottomEdge);
                this.path.lineTo(leftEdge, bottomEdge);
                this.path.lineTo(stroke, midY);
                this.path.lineTo(stroke, stroke);
                // The path is never closed, so this last segment retraces the start of the top
                // edge. This gives the first corner a stroke join instead of two open line ends.
                this.path.lineTo(unit, stroke);

                canvas.drawPath(this.path, this.paint);

                this.paint.setColor(Color.parseColor("#" + this.colorHex));
                this.paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(this.path, this.paint);

                this.textPaint.setColor(Color.parseColor("#" + this.colorHex));
                this.textPaint.setTypeface(this.typeface);
                // The text is centered: it starts half its measured width left of tileWidth/2, and
                // the baseline is moved by half of -(descent + ascent) from tileHeight/2. Both
                // positions are truncated to int.
                canvas.drawText(this.text, (tileWidth / 2) - (int) (this.textPaint.measureText(this.text) / 2), (int) ((tileHeight / 2) - (this.textPaint.descent() + this.textPaint.ascent()) / 2), this.textPaint);
                break;
            default:
                super.onDraw(canvas);

                this.paint.setStrokeWidth(this.stroke);

                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(Color.BLACK);

                this.path.reset();

                this.path.moveTo(stroke, stroke);
                this.path.lineTo(rightEdge, stroke);
                this.path.lineTo(rightEdge, midY);
                this.path.lineTo((float) 7 * tileWidth / 8, bottomEdge);
                this.path.lineTo(leftEdge, bottomEdge);
                this.path.lineTo(stroke, midY);
                this.path.lineTo(stroke, stroke);
                this.path.lineTo(unit, stroke);

                canvas.drawPath(this.path, this.paint);

                this.paint.setColor(Color.parseColor("#" + this.colorHex));
                this.paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(this.path, this.paint);

                this.textPaint.setColor(Color.parseColor("#" + this.colorHex));
                this.textPaint.setTypeface(this.typeface);
                canvas.drawText(this.text, (tileWidth / 2) - (int) (this.textPaint.measureText(this.text) / 2), (int) ((tileHeight / 2) - (this.textPaint.descent() + this.textPaint.ascent()) / 2), this.textPaint);
                break;
        }
    }
}
