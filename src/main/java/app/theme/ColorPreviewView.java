/*
 * Paints the card entirely from the colour list and the hex that setLabel last stored, and redraws
 * on each setLabel. Typeface and text updates do nothing, as the card draws no text.
 */
package app.theme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.lw.highstyletablauncher.Launcher;

import java.util.ArrayList;

import theme.Labelled;

/**
 * A preview card in the theme colour: a rounded panel tinted like the settings pages, a bar in the
 * theme colour, and a row of dots for the given colours with the theme colour's dot ringed. It is
 * registered with the launcher, so it follows every theme colour change.
 */
public final class ColorPreviewView extends View implements Labelled {
    public final int width;
    public final int height;
    public final ArrayList colors;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set only by setLabel and parsed in onDraw, so it must hold a six-digit hex before the view
     * is first drawn.
     */
    public String themeHex;

    public ColorPreviewView(Launcher launcher, int width, int height, ArrayList colors) {
        super(launcher);
        this.width = width;
        this.height = height;
        this.colors = colors;
        Launcher.panelRefs.register(this);
    }

    @Override
    public final void setLabel(String hex) {
        themeHex = hex;
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface tf) {
    }

    @Override
    public final void updateText() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = width * 0.09f;
        paint.setStyle(Paint.Style.FILL);
        // Black under a 0x33 alpha layer of the theme colour gives a dark tint at about a fifth of
        // the colour's strength, whatever lies behind the view.
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        paint.setColor(Color.parseColor("#33" + themeHex));
        canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        // The bar spans three quarters of the width in the upper third.
        paint.setColor(Color.parseColor("#" + themeHex));
        canvas.drawRoundRect(width / 8f, height / 8f, width * 7 / 8f, height / 3f, radius / 2, radius / 2, paint);
        // One dot per colour, evenly spaced, in the lower half
        float cell = (float) width / (colors.size() + 1);
        float dotY = height * 2 / 3f;
        // Dots sit at multiples of width / (n + 1). Nine colours on a 500 px card give a cell of
        // 50.0, dots at x 50 to 450 with radius 17.5, and the ring at radius 22.5.
        for (int i = 0; i < colors.size(); i++) {
            String hex = (String) colors.get(i);
            float dotX = cell * (i + 1);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#" + hex));
            canvas.drawCircle(dotX, dotY, cell * 0.35f, paint);
            // The colours are compared as strings, so the ring needs the same letter case in both
            // hex values.
            if (hex.equals(themeHex)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(cell * 0.08f);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(dotX, dotY, cell * 0.45f, paint);
            }
        }
    }
}
