/*
 * Draws the stock keyboard, then a rectangle outline on every key in a colour held in a static
 * field. instance is the last view built, so setColor redraws only that one, while any view draws
 * with the current colour the next time it draws.
 */
package com.lw.highstyletablauncher.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

/**
 * The keys of the custom keyboard, each outlined in the key colour set by setColor.
 */
public final class CustomKeyboardView1 extends KeyboardView {
    public static String color = "FFFFFF";
    public static CustomKeyboardView1 instance;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomKeyboardView1(Context context) {
        super(context, null);
        instance = this;
    }

    /** Stores the key colour (6 hex digits, no '#') and redraws the keys on screen. */
    public static void setColor(String hex) {
        color = hex;
        if (instance != null) {
            instance.invalidateAllKeys();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is 2 dp. Example: at density 2, a 100 x 60 key at (0,0) gets stroke 4 and a
        // rectangle from (4,4) to (96,56), so the outer edge of the ring is 2 px inside the key.
        float stroke = getResources().getDisplayMetrics().density * 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#" + color));
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            float left = getPaddingLeft() + key.x + stroke;
            float top = getPaddingTop() + key.y + stroke;
            canvas.drawRect(left, top, left + key.width - 2 * stroke, top + key.height - 2 * stroke, paint);
        }
    }
}
