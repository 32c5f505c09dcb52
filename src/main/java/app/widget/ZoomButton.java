/*
 * Draws one of three controls in the label colour. Mode 0 draws a horizontal line from seven units
 * in to the right edge, with a dot at its start and the localized "max" caption. Mode 1 draws a
 * line from the left edge to seven units before the right edge, with the dot at its end and "min".
 * Any other mode draws a translucent stroked rectangle with no caption. setupSize, run from both
 * constructors, derives a unit of a thirtieth of the width and creates the paints. updateText then
 * loads and shortens the caption for the two captioned modes.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lw.highstyletablauncher.R;

import theme.Labelled;

public final class ZoomButton extends RelativeLayout implements Labelled {
    // 0 draws the "max" control, 1 the "min" control, any other value a plain frame
    public final int mode;

    public int width, unitSize, height, unitHeight;
    public Typeface typeface;
    // colour as hex digits without the leading '#'
    public String label;

    public Paint paint;

    public TextPaint textPaint;
    /**
     * Declared Object: the second constructor stores the Context here, and the captioned modes
     * cast it to String on each use.
     */
    public Object text;
    public boolean attached;

    public ZoomButton(Context context, String label, int width, int height, Typeface typeface, int mode) {
        super(context);
        this.mode = mode;
        text = "";
        attached = false;

        this.typeface = typeface;
        this.label = label;

        setupSize(width, height);
    }

    /**
     * Always builds a plain frame (mode 2), which never reads text as a caption.
     */
    public ZoomButton(int width, int height, Context context, Typeface typeface, String label) {
        super(context);
        mode = 2;
        text = context;
        attached = false;

        this.typeface = typeface;
        this.label = label;

        setupSize(width, height);
    }

    @Override
    public void setLabel(String label) {
        switch (mode) {
            case 1: {
                this.label = label;
                if (attached) {
                    invalidate();
                }
                break;
            }
            case 0: {
                this.label = label;
                if (attached) {
                    invalidate();
                }
                break;
            }
            default: {
                this.label = label;
                if (attached) {
                    invalidate();
                }
                break;
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        switch (mode) {
            case 1: {
                this.typeface = typeface;
                if (attached) {
                    invalidate();
                }
                break;
            }
            case 0: {
                this.typeface = typeface;
                if (attached) {
                    invalidate();
                }
                break;
            }
            default: {
                this.typeface = typeface;
                if (attached) {
                    invalidate();
                }
                break;
            }
        }
    }

    @Override
    public void updateText() {
        switch (mode) {
            case 1: {
                text = getContext().getResources().getString(R.string.min);
                // Cut to half the width with textPaint at eight units; its typeface is whatever
                // onDraw last set, as updateText applies none.
                text = (String) TextUtils.ellipsize((String) text, textPaint, width / 2, TextUtils.TruncateAt.END);
                if (attached) {
                    invalidate();
                }
                break;
            }
            case 0: {
                text = getContext().getResources().getString(R.string.max);
                text = (String) TextUtils.ellipsize((String) text, textPaint, width / 2, TextUtils.TruncateAt.END);
                if (attached) {
                    invalidate();
                }
                break;
            }
            default:
                break;
        }
    }

    public void setupSize(int width, int height) {
        switch (mode) {
            case 1: {
                // Zero width or height returns early, leaving paints and text unset and the sizes
                // at their previous values.
                if (width == 0 || height == 0) {
                    return;
                }
                this.width = width;
                this.height = height;
                // For a 300 by 90 view: unitSize 10, unitHeight 3, and a text size of 80.
                unitSize = this.width / 30;
                unitHeight = this.height / 30;

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(unitSize * 8);

                // Resets text to the uncut caption, so updateText must run again after a resize to
                // restore the ellipsis.
                text = getContext().getResources().getString(R.string.min);
                break;
            }
            case 0: {
                if (width == 0 || height == 0) {
                    return;
                }
                this.width = width;
                this.height = height;
                unitSize = this.width / 30;
                unitHeight = this.height / 30;

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(unitSize * 8);

                text = getContext().getResources().getString(R.string.max);
                break;
            }
            default: {
                // This branch has no zero-size guard and divides height by 20, not 30: 300 by 100
                // gives unitSize 10 and unitHeight 5.
                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                this.width = width;
                this.height = height;
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                unitSize = this.width / 30;
                unitHeight = this.height / 20;
                break;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        switch (mode) {
            case 1: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
            case 0: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
            default: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (mode) {
            case 1: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            case 0: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            default: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (mode) {
            case 1: {
                super.onDraw(canvas);

                paint.setColor(Color.parseColor("#" + label));
                // Integer division: unitSize 10 gives a 2 px line, and the dot radius below
                // becomes 5.
                paint.setStrokeWidth(unitSize / 4);
                paint.setStyle(Paint.Style.STROKE);
                int lineY = (int) height - unitHeight;
                // For a 300 px width the line runs from x 0 to 230, and the dot at its right end
                // is centred at x 230.
                canvas.drawLine(0, lineY, width - unitSize * 7, lineY, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(width - unitSize * 7, height - unitHeight, unitSize / 2, paint);

                textPaint.setTypeface(typeface);
                // textPaint keeps the default left alignment, so half the measured width is
                // subtracted to centre the caption on 11 units (110 px at width 300). The baseline
                // sits at seven eighths of the height, 78 for 90.
                canvas.drawText((String) text,
                        unitSize * 11 - (int) (textPaint.measureText((String) text) / 2),
                        height * 7 / 8,
                        textPaint);
                break;
            }
            case 0: {
                super.onDraw(canvas);

                paint.setColor(Color.parseColor("#" + label));
                paint.setStrokeWidth(unitSize / 4);
                paint.setStyle(Paint.Style.STROKE);
                int lineY = (int) height - unitHeight;
                // With width 300 the line runs from x 70 to 300, and the dot marks its left end at
                // x 70.
                canvas.drawLine(7 * unitSize, lineY, width, lineY, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(7 * unitSize, height - unitHeight, unitSize / 2, paint);

                textPaint.setTypeface(typeface);
                // Centres the caption on 18 units, 180 px at width 300, with the same baseline as
                // the min branch.
                canvas.drawText(
                        (String) text,
                        17 * unitSize + unitSize - (int) (textPaint.measureText((String) text) / 2),
                        height * 7 / 8,
                        textPaint);
                break;
            }
            default: {
                textPaint.setStrokeWidth(unitSize);
                textPaint.setColor(Color.WHITE);
                // unitSize * 3 / 2 is integer maths: 15 gives a text size of 22.
                textPaint.setTextSize(unitSize * 3 / 2);
                textPaint.setTypeface(typeface);
                textPaint.setTextAlign(Paint.Align.CENTER);

                // 99 becomes the alpha byte, so label must be six hex digits here, while the
                // captioned modes parse it as given.
                paint.setColor(Color.parseColor("#99" + label));
                paint.setStyle(Paint.Style.STROKE);

                // Inset vertically by unitHeight but not horizontally: a 300 by 100 view is framed
                // from y 5 to 95 across the full width.
                canvas.drawRect(0, unitHeight, width, height - unitHeight, paint);
                break;
            }
        }
    }
}
