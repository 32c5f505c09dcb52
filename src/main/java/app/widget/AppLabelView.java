/*
 * Draws a localized caption in white, centered along a straight path across the view at 60 percent
 * of its height. The padding and text size come from the width given to the constructor.
 * updateText reloads the string and shortens it to fit. The attached flag, kept by the window
 * callbacks, decides whether a change triggers a redraw.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lw.highstyletablauncher.R;

import theme.Labelled;
import app.home.pages.TouchHandler;

/**
 * Displays the "apps" caption along a path.
 */
public final class AppLabelView extends RelativeLayout implements Labelled
{
    public static final int NO_VALUE = 0;

    public AppLabelView(int width, int height, Context context, Typeface typeface)
    {
        super(context);
        this.context = context;
        this.typeface = typeface;
        setOnTouchListener(new TouchHandler(this, context, 3));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
        // Padding is one thirtieth of the width and scales the text as well, so a 300 px wide view
        // gets 10 px padding and 60 px text.
        padding = width / 30;
        label = context.getResources().getString(R.string.apps);
        textPath = new Path();
    }

    public final Context context;

    public String label;
    public Typeface typeface;
    public final TextPaint textPaint;
    public final Path textPath;
    public boolean attached = false;

    public final int width;
    public final int height;
    public final int padding;

    @Override
    public final void setLabel(String text)
    {
    }

    @Override
    public final void setTypeface(Typeface mediumLabelView)
    {
        typeface = mediumLabelView;

        // invalidate is only requested while attached; a detached view picks up the new typeface
        // on its next draw.
        if (attached)
            invalidate();
    }

    @Override
    public final void updateText()
    {
        Resources resources = context.getResources();
        int appsLabelId = R.string.apps;
        label = resources.getString(appsLabelId);
        // The caption is cut to three quarters of the width with a trailing ellipsis, measured at
        // the size and typeface onDraw uses. The constructor stores the string without this step.
        textPaint.setTextSize(padding * 6);
        textPaint.setTypeface(typeface);
        // With width 300 the limit is 225 px, measured at 60 px text.
        int availableWidth = width * 3 / 4;
        CharSequence ellipsized = TextUtils.ellipsize(label, textPaint, availableWidth, TextUtils.TruncateAt.END);
        label = (String) ellipsized;

        if (attached)
            invalidate();
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow()
    {
        // Clearing the flag stops later setters from calling invalidate until the view is attached
        // again.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        Paint.Style textPaintStyle = Paint.Style.FILL;
        textPaint.setStyle(textPaintStyle);
        // -1 as an ARGB int is opaque white.
        textPaint.setColor(-1);
        // Size and typeface are reapplied on every draw with the same values updateText measures
        // with, so an ellipsized caption fits the path.
        textPaint.setTextSize(padding * 6);
        textPaint.setTypeface(typeface);
        Paint.Align textPaintAlignment = Paint.Align.CENTER;
        textPaint.setTextAlign(textPaintAlignment);
        textPath.reset();
        // The path runs from padding to width minus padding at 60 percent of the height, and
        // CENTER alignment centers the text on its midpoint, e.g. x 150 and baseline 60 for a 300
        // by 100 view.
        textPath.moveTo(padding, height * 60 / 100.0F);
        textPath.lineTo(width - padding, height * 60 / 100.0F);
        String textContent = label;
        Path textPath = this.textPath;
        TextPaint textPaint = this.textPaint;
        canvas.drawTextOnPath(textContent, textPath, 0.0F, 0.0F, textPaint);
    }
}
