/*
 * Makes a tile View for a TileGridView. Everything the tile needs is worked out once, when it is
 * created: the size, the gradient from the selected colour set, and the ellipsized caption. Its
 * onDraw only replays those values, so a tile keeps its look even if the theme, typeface or tile
 * size changes later.
 */
package tiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.lw.highstyletablauncher.Launcher;

import palette.ColorThemeState;

/**
 * Builds the tiles of a TileGridView. A tile is drawn straight onto the grid's canvas without
 * being laid out, so it draws at Launcher.getTileSize() whatever its own size.
 */
public final class TileViewFactory {

    /**
     * A rounded square filled with the selected colour set as a diagonal gradient (first to last
     * colour), with item written in white across its middle.
     */
    public static View createTileView(String item, Context context, ColorThemeState theme) {
        // Read once, so an existing tile keeps this size when the launcher's tile size later
        // changes.
        final int size = Launcher.instance.getTileSize();
        // Only the first and last colours are used; a one-colour set has the same colour at both
        // ends and gives a flat fill.
        String[] colors = theme.themes.get(theme.selectedIndex).colors;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, size, size, Color.parseColor("#" + colors[0]),
                Color.parseColor("#" + colors[colors.length - 1]), Shader.TileMode.CLAMP));
        final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // A sixth of the tile: a 180 px tile gets 30 px text.
        textPaint.setTextSize(size / 6f);
        textPaint.setTypeface(Launcher.instance.getTypeface());
        // Shortened to 80% of the tile width with a trailing ellipsis, leaving a 10% margin on
        // each side.
        final String text = TextUtils.ellipsize(item, textPaint, size * 0.8f, TextUtils.TruncateAt.END).toString();
        return new View(context) {
            @Override
            public void onDraw(Canvas canvas) {
                // The corner radius is 10% of the side, so 18 px for a 180 px tile.
                canvas.drawRoundRect(0, 0, size, size, size * 0.1f, size * 0.1f, paint);
                // ascent is negative, so subtracting half of ascent plus descent centres the
                // glyphs: size 180, ascent -28 and descent 7 put the baseline at 90 + 10.5 =
                // 100.5.
                canvas.drawText(text, size / 2f, size / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
        };
    }
}
