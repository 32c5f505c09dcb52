/*
 * Draws a hexagonal button outline in the label colour with a white caption centred inside it. The
 * caption is the localized "next" string when mode is 0 and "previous" otherwise. The constructor
 * stores label and typeface and calls setupSize, which derives every coordinate from width and
 * height and creates fresh paints and path; updateText then fits the caption to the width. Each
 * method switches on mode, but the branches differ only in which string they load, so a change to
 * one branch must be copied to the other.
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

public final class NavButton extends RelativeLayout implements Labelled {
    // 0 shows "next", any other value "previous"
    public final int mode;

    public int width;
    /**
     * A step of a fortieth of the width, from which the stroke width, text size and text paint
     * stroke are derived.
     */
    public int unit;
    public int leftInset;
    public int sideX;
    public int height;
    public int strokeWidth;
    public int midY;
    public int bottomY;
    public int rightX;
    public String label;
    public Typeface typeface;

    public String text;
    public TextPaint textPaint;
    public Path path;
    public Paint paint;
    public boolean attached;

    /**
     * mode is fixed here; text starts empty and gets the full caption only if setupSize receives a
     * non-zero size.
     */
    public NavButton(Context context, String label, int width, int height, Typeface typeface, int mode) {
        super(context);
        this.mode = mode;
        text = "";
        attached = false;

        this.label = label;
        this.typeface = typeface;
        setupSize(width, height);
    }

    @Override
    public void setLabel(String label) {
        switch (mode) {
            default: {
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
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        switch (mode) {
            default: {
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
        }
    }

    @Override
    public void updateText() {
        switch (mode) {
            default: {
                text = getContext().getResources().getString(R.string.previous);
                // The caption is cut with an ellipsis to three quarters of the width, 300 px for a
                // 400 px view, measured at the size and typeface onDraw uses.
                textPaint.setTextSize(unit * 6);
                textPaint.setTypeface(typeface);
                text = (String) TextUtils.ellipsize(text, textPaint, width * 3 / 4, TextUtils.TruncateAt.END);
                if (attached) {
                    invalidate();
                }
                break;
            }
            case 0: {
                text = getContext().getResources().getString(R.string.next);
                textPaint.setTextSize(6 * unit);
                textPaint.setTypeface(typeface);
                text = (String) TextUtils.ellipsize(
                        text, textPaint, width * 3 / 4, TextUtils.TruncateAt.END);
                if (attached) {
                    invalidate();
                }
                break;
            }
        }
    }

    public void setupSize(int width, int height) {
        switch (mode) {
            default: {
                // A zero width or height returns before anything is set, so paint, textPaint and
                // path stay unassigned until a later call brings a real size.
                if (width == 0 || height == 0) {
                    return;
                }
                this.width = width;
                this.height = height;
                // For a 400 by 100 view: unit 10, strokeWidth 2 (integer division), leftInset 50,
                // sideX 36, midY 50, bottomY 98, rightX 398.
                unit = this.width / 40;

                strokeWidth = unit / 4;
                leftInset = this.width / 8;
                midY = this.height / 2;
                sideX = this.width / 11;
                bottomY = this.height - strokeWidth;
                rightX = this.width - strokeWidth;

                // Each call replaces the paints and path and drops any settings made on the old
                // ones; onDraw sets everything it needs again on every draw.
                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                // The caption goes back to the full, uncut string, so updateText must run again
                // after a resize to apply the ellipsis.
                text = getContext().getResources().getString(R.string.previous);

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                path = new Path();
                break;
            }
            case 0: {
                if (width == 0 || height == 0) {
                    return;
                }
                this.width = width;
                this.height = height;
                unit = this.width / 40;

                strokeWidth = unit / 4;
                leftInset = this.width / 8;
                midY = this.height / 2;
                sideX = this.width / 11;
                bottomY = this.height - strokeWidth;
                rightX = this.width - strokeWidth;

                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                text = getContext().getResources().getString(R.string.next);

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                path = new Path();
                break;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        switch (mode) {
            default: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
            case 0: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (mode) {
            default: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            case 0: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (mode) {
            default: {
                super.onDraw(canvas);
                textPaint.setStrokeWidth(unit);
                textPaint.setColor(Color.WHITE);
                // Six units is 60 px for a 400 px wide view, the same size updateText measured
                // with.
                textPaint.setTextSize(unit * 6);
                textPaint.setTypeface(typeface);
                // With CENTER alignment the x passed to drawText is the caption's midpoint, so
                // width / 2 centres it horizontally.
                textPaint.setTextAlign(Paint.Align.CENTER);

                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);

                paint.setColor(Color.parseColor("#" + label));

                path.reset();
                // The outline starts at the upper-left corner, drops to the left point at
                // mid-height, runs along the bottom, climbs to the right point and returns to the
                // upper-right corner, and close() adds the top edge. Top at y = strokeWidth and
                // right point at width - strokeWidth keep the centred stroke inside the view.
                path.moveTo(leftInset, strokeWidth);

                path.lineTo(strokeWidth, midY);
                path.lineTo(sideX, bottomY);
                path.lineTo(width - sideX, bottomY);
                path.lineTo(rightX, midY);
                path.lineTo(rightX, midY);

                path.lineTo(width - leftInset, strokeWidth);
                path.close();

                canvas.drawPath(path, paint);

                String previous = text;
                int x = width / 2;
                // ascent() is negative, so this centres the glyph box vertically: ascent -48 and
                // descent 12 at height 100 give y = 50 + 18 = 68.
                int y = (int) (height / 2 - ((textPaint.ascent() + textPaint.descent()) / 2));
                canvas.drawText(previous, x, y, textPaint);
                break;
            }
            case 0: {
                super.onDraw(canvas);
                textPaint.setStrokeWidth(unit);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(6 * unit);
                textPaint.setTypeface(typeface);
                textPaint.setTextAlign(Paint.Align.CENTER);

                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);

                paint.setColor(Color.parseColor("#" + label));

                path.reset();
                // Same outline as the other branch; only the caption string differs.
                path.moveTo(leftInset, strokeWidth);

                path.lineTo(strokeWidth, midY);
                path.lineTo(sideX, bottomY);
                path.lineTo(width - sideX, bottomY);
                path.lineTo(rightX, midY);
                path.lineTo(rightX, midY);

                path.lineTo(width - leftInset, strokeWidth);
                path.close();

                canvas.drawPath(path, paint);

                String next = text;
                int x = width / 2;
                int y = (int) (height / 2 - ((textPaint.ascent() + textPaint.descent()) / 2));
                canvas.drawText(next, x, y, textPaint);
                break;
            }
        }
    }
}
