/*
 * Draws a width by height filled rectangle whose color comes from the string passed to setLabel,
 * with the addnote resource string written in white near its left edge. Setters store a value and
 * repaint only while the attached flag is true; the window attach and detach callbacks keep that
 * flag. onDraw reapplies all paint settings on every pass.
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

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;
import theme.Labelled;
import app.util.ViewUtil;

/**
 * A filled bar showing the addnote string, painted on a background built from the value given to
 * setLabel.
 */
public final class AddNoteView extends RelativeLayout implements Labelled {
    public final Context context;
    /**
     * Fixed at construction; strokeWidth is width / 30 in integer division, so a 300 px wide view
     * gets 10, a text size of 30 and an ellipsis budget of 225 px.
     */
    public final int width, height, strokeWidth;
    public Typeface typeface;
    public String text, label;
    public boolean attached = false;
    public final TextPaint textPaint;
    public final Paint backgroundPaint;

    @Override
    public final void setLabel(String text) {
        // The value is never shown as text; onDraw only hands it to ViewUtil.setPaintColor for the
        // background.
        this.text = text;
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
        // Reloads the resource string and cuts it at the end to fit three quarters of width. The
        // measurement uses textPaint as it stands, and onDraw is what sets its size.
        this.label = (String)TextUtils.ellipsize(this.label = this.context.getResources().getString(R.string.addnote),
                                                       this.textPaint,
                                                       (float)(this.width * 3 / 4),
                                                       TextUtils.TruncateAt.END);
        if(this.attached) {
            this.invalidate();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set after super, so setters request a repaint only once the view is in a window.
        this.attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // These settings are reapplied on every draw, so a changed typeface or color takes effect
        // on the next invalidate.
        this.textPaint.setStrokeWidth((float)this.strokeWidth);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize((float)(this.strokeWidth * 3));
        this.textPaint.setTypeface(this.typeface);
        ViewUtil.setPaintColor(new StringBuilder("#99"), this.text, this.backgroundPaint);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0.0F, 0.0F, (float)this.width, (float)this.height, this.backgroundPaint);
        String label = this.label;
        int textX = Launcher.instance.margin * 2;
        int centerY = this.height / 2;
        Paint paint = this.textPaint;
        // Example: height 60, ascent -24 and descent 6 give a baseline of 30 - (-18 / 2) = 39.
        float descent = paint.descent();
        // vertically center the text on the view's middle line
        canvas.drawText(label, (float)textX, (float)((int)((float)centerY - (paint.ascent() + descent)/2.0F)), paint);
    }

    public AddNoteView(Context context, int width, int height, Typeface typeface, String text) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.text = text;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokeWidth = width / 30;
        // This label is not ellipsized until updateText runs.
        this.label = context.getResources().getString(R.string.addnote);
    }
}
