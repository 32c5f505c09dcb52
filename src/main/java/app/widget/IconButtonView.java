/*
 * Draws one coloured shape inside a RelativeLayout: a filled rectangle over the given size for the
 * tab bars (kinds 1 to 5), or a translucent disc with a solid ring for the plate (kind 0). The
 * colour is chosen only in setLabel, from the hex and the shared ColorMode.current, and onDraw
 * just reads it. The attached flag is kept by the window callbacks and limits redraw requests to
 * views that are on screen.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.theme.ColorMode;
import theme.Labelled;

/**
 * Kind 0 is the round plate behind the dock's settings icon and, as IndicatorView, behind each tab
 * icon. Kinds 1 to 5 are the highlight bars of the five tabs: the bar shows its colour only while
 * ColorMode.current is its own tab, else it is transparent. Kind k belongs to the tab of IconView
 * kind k - 1 (kind 2 tab 0, 5 tab 1, 1 tab 2, 4 tab 3, 3 tab 4). The colour is 6 or 8 hex digits
 * without '#'.
 */
public class IconButtonView extends RelativeLayout implements Labelled {
    public final int kind;
    public final int width, height;
    public String color;
    public boolean attached = false;
    public final Paint paint;

    public IconButtonView(int width, int height, Context context, String color) {
        this(width, height, 0, context, color);
    }

    public IconButtonView(int width, int height, int kind, Context context, String color) {
        super(context);
        this.kind = kind;
        this.width = width;
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setLabel(color);
    }

    @Override
    public final void setLabel(String hex) {
        // Example: kind 3 reads index 2, so it is the bar of tab 4. Kind 0 gets -1 and always
        // keeps its colour.
        int tab = kind == 0 ? -1 : new int[]{2, 0, 4, 3, 1}[kind - 1];
        // ColorMode.current is read only here, so after a tab switch a bar changes only when
        // setLabel runs again, for example from ViewRegistry.applyTheme.
        color = (tab == -1 || ColorMode.current == tab) ? hex : "00FFFFFF";
        if (attached) {
            invalidate();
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
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#" + color));
        if (kind != 0) {
            // The tab bar fills the whole view.
            canvas.drawRect(0, 0, width, height, paint);
            return;
        }
        // Plate: the colour at alpha 0x4D, outlined in the full colour.
        int stroke = width / 40;
        float radius = Math.min(width, height) / 2f - stroke;
        paint.setColor(Color.parseColor("#4D" + color));
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#" + color));
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
    }
}
