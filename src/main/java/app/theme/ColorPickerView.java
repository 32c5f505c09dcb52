/*
 * Draws a grid of rounded colour swatches, seven per row, then a bar in the current theme colour.
 * It maps a finished tap back to a swatch colour for the listener. The cell size follows from
 * pickerSize so that seven cells and eight gaps fill it exactly. After a pick it redraws, reading
 * the theme colour again.
 */
package app.theme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.lw.highstyletablauncher.Launcher;

/**
 * Swatches of settings.colors, seven per row, with a gap of 2% of pickerSize around each, and
 * under them a bar in the current theme colour. The theme colour's swatch is ringed. A tap on a
 * swatch passes its colour to the listener.
 */
public final class ColorPickerView extends View {
    public final Launcher launcher;
    public final ThemeFragment.Settings settings;
    public final float gap;
    public final float cell;
    public final int rows;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnColorSelectListener listener;

    public ColorPickerView(Launcher launcher, ThemeFragment.Settings settings, int pickerSize) {
        super(launcher);
        this.launcher = launcher;
        this.settings = settings;
        gap = 0.02f * pickerSize;
        // Seven cells and eight gaps fill pickerSize: 700 gives a gap of 14 and cells of (700 -
        // 112) / 7 = 84.
        cell = (pickerSize - 8 * gap) / 7;
        // Counts whole rows only. The 21 colours of ThemeFragment give 3 rows, and colours past
        // the last full row are never drawn.
        rows = settings.colors.size() / 7;
    }

    public final void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String themeHex = launcher.getThemeColor();
        for (int i = 0; i < rows * 7; i++) {
            String hex = settings.colors.get(i);
            float x = gap + (i % 7) * (cell + gap);
            float y = gap + (i / 7) * (cell + gap);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#" + hex));
            canvas.drawRoundRect(x, y, x + cell, y + cell, cell / 5, cell / 5, paint);
            if (hex.equals(themeHex)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(cell / 12);
                // A black ring on the white swatch keeps it visible; every other swatch gets a
                // white ring.
                paint.setColor(hex.equals("ffffff") ? Color.BLACK : Color.WHITE);
                canvas.drawRoundRect(x + cell / 6, y + cell / 6, x + cell * 5 / 6, y + cell * 5 / 6, cell / 8, cell / 8, paint);
            }
        }
        // The bar takes the row slot below the swatches and spans all seven columns.
        float barY = gap + rows * (cell + gap);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#" + themeHex));
        canvas.drawRoundRect(gap, barY, gap + 7 * cell + 6 * gap, barY + cell, cell / 5, cell / 5, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The pitch includes the gap, so a tap in the gap to the right of or below a cell
            // still maps to that cell.
            int column = (int) ((event.getX() - gap) / (cell + gap));
            int row = (int) ((event.getY() - gap) / (cell + gap));
            // The int cast truncates toward zero, so without the x and y checks a tap left of or
            // above the first gap would map to column or row 0. Checking row < rows also leaves
            // taps on the bar without effect.
            if (event.getX() >= gap && event.getY() >= gap && column < 7 && row < rows) {
                listener.onColorSelected(settings.colors.get(row * 7 + column));
                invalidate();
            }
        }
        return true;
    }

    public interface OnColorSelectListener {
        void onColorSelected(String hex);
    }
}
