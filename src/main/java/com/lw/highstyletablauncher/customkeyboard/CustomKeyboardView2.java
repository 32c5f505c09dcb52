/*
 * A black FrameLayout that holds the key view and paints one line across its top in a colour held
 * in a static field. setColor stores the colour and redraws the last frame built.
 */
package com.lw.highstyletablauncher.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

/**
 * The custom keyboard's frame: black, with its top edge line in the colour set by setColor.
 */
public final class CustomKeyboardView2 extends FrameLayout {
    public static String color = "FFFFFF";
    public static CustomKeyboardView2 instance;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomKeyboardView2(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // A FrameLayout skips onDraw by default; without this call the line would not appear.
        setWillNotDraw(false);
        // The keys start below the top edge line, so they do not cover it.
        setPadding(0, (int) (getResources().getDisplayMetrics().density * 2), 0, 0);
        instance = this;
    }

    /** Stores the frame colour (6 hex digits, no '#') and redraws the frame on screen. */
    public static void setColor(String hex) {
        color = hex;
        if (instance != null) {
            instance.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is as thick as the top padding and centred at half of it, so it fills exactly
        // the padding band. For example, padding 5 puts the line at y 2.5, covering 0 to 5.
        float stroke = getPaddingTop();
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#" + color));
        canvas.drawLine(0, stroke / 2, getWidth(), stroke / 2, paint);
    }
}
