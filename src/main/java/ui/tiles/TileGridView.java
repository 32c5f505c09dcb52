/*
 * Lays out a grid of four columns and a given number of rows, centred in a rounded panel, and
 * draws one tile view scaled into each cell. The constructor computes the cell rectangles once
 * from the given width and height. refreshCellViews rebuilds the tile views from items using the
 * selected colour theme. onDraw paints the panel and then draws each tile through a canvas
 * transform that fits it to its cell. items must hold at least rows × 4 strings.
 */
package ui.tiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.lw.highstyletablauncher.Launcher;

import java.util.ArrayList;
import java.util.List;

import tiles.TileViewFactory;
import palette.ColorTheme;
import palette.ColorThemeState;

public final class TileGridView extends View {
    public final int columns;
    public final Context context;
    public final Paint paint;
    /**
     * One RectF per cell in row-major order; index i matches cellViews index i.
     */
    public final ArrayList cells;
    public final RectF bounds;
    public final ArrayList cellViews;
    /**
     * Ratio of cell size to the launcher tile size; tiles are drawn at this scale.
     */
    public final float cellScale;
    public final float cellOffset;
    public final int rows;
    public final List items;
    public ColorThemeState theme;

    public TileGridView(Context context, int width, int height, ArrayList items, ColorThemeState theme, int rows) {
        super(context);
        this.items = items;
        this.theme = theme;
        this.rows = rows;
        columns = 4;
        setWillNotDraw(false);
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2.0F);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-65536);
        cells = new ArrayList();
        bounds = new RectF(0.0F, 0.0F, (float)width, (float)height);
        // The grid takes 85% of the width, split into 4 cells and 5 gutters of 5% each. Example:
        // width 1000 gives a margin of 75, a gutter of 42.5 and a cell of (850 − 212.5) / 4 =
        // 159.375.
        int gridWidthRaw = 85 * width / 100;
        int horizMargin = (width - gridWidthRaw) / 2;
        float gridWidth = (float)gridWidthRaw;
        float gutter = 0.05F * gridWidth;
        float totalGutters = (float)5 * gutter;
        float totalWidth = gridWidth - totalGutters;
        float cellSize = totalWidth / (float)4;
        // the vertical centring offset is computed in whole pixels
        float y = (height - ((int)((float)(this.rows + 1) * gutter + (float)this.rows * cellSize))) / 2 + gutter;

        int idx;
        for(idx = 0; idx < this.rows; ++idx) {
            float cellTop = y;
            float x = (float)horizMargin + gutter;

            for(int col = 0; col < 4; ++col) {
                RectF cellRect = new RectF();
                cellRect.left = x;
                cellRect.top = y;
                cellRect.right = x + cellSize;
                // cellTop equals y for the whole row, so each cell is square.
                cellRect.bottom = cellTop + cellSize;
                cells.add(cellRect);
                x += cellSize + gutter;
            }

            y += cellSize + gutter;
        }

        // Example: cell 159.375 with tile size 200 gives a scale of 0.796875 and an offset of (200
        // − 159.375) / 2 = 20.3125.
        cellScale = cellSize / (float)Launcher.instance.getTileSize();
        cellOffset = ((float)Launcher.instance.getTileSize() - (float)Launcher.instance.getTileSize() * cellScale) / (float)2;
        cellViews = new ArrayList();
        this.refreshCellViews();
    }

    public final void refreshCellViews() {
        cellViews.clear();
        float left = bounds.left;
        float top = bounds.top;
        float right = bounds.right;
        float bottom = bounds.bottom;
        int[] gradientColors = new int[2];
        StringBuilder builder = new StringBuilder().append('#');
        ColorThemeState theme = this.theme;
        // Colours come from the theme at selectedIndex; its first two entries are parsed as hex
        // after a '#'.
        String[] colors = ((ColorTheme) theme.themes.get(theme.selectedIndex)).colors;
        gradientColors[0] = Color.parseColor(builder.append(colors[0]).toString());
        builder = (new StringBuilder()).append('#');
        theme = this.theme;
        gradientColors[1] = Color.parseColor(builder.append(((ColorTheme) theme.themes.get(theme.selectedIndex)).colors[1]).toString());
        new LinearGradient(left, top, right, bottom, gradientColors, new float[]{0.0F, 1.0F}, Shader.TileMode.CLAMP);

        // Throws IndexOutOfBoundsException if items has fewer than rows × columns entries; each
        // entry must be a String.
        for(int i = 0; i < rows * columns; ++i) {
            cellViews.add(TileViewFactory.createTileView((String)this.items.get(i), context, theme));
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        // Three passes share one rounded shape with a 7% corner: opaque black fill, theme colour
        // at alpha 0x33, then a theme-coloured outline 2 px wide.
        canvas.drawRoundRect(bounds, bounds.width() * 0.07F, bounds.width() * 0.07F, paint);
        paint.setColor(Color.parseColor("#33" + Launcher.instance.getThemeColor()));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds, bounds.width() * 0.07F, bounds.width() * 0.07F, paint);
        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(bounds, bounds.width() * 0.07F, bounds.width() * 0.07F, paint);

        // cells and cellViews both hold rows × 4 entries, so the same index is valid in both.
        for(int i = 0; i < cells.size(); ++i) {
            // save/restore keeps each cell's transform from leaking into the next.
            canvas.save();
            canvas.scale(cellScale, cellScale, ((RectF)cells.get(i)).centerX(), ((RectF)cells.get(i)).centerY());
            // Scaling about the cell centre and then translating by left − offset maps a square of
            // side getTileSize() at the tile's origin exactly onto the cell. Tile x 0 lands on the
            // cell's left edge, and x getTileSize() lands on its right.
            canvas.translate(((RectF)cells.get(i)).left - cellOffset, ((RectF)cells.get(i)).top - cellOffset);
            ((View)cellViews.get(i)).draw(canvas);
            canvas.restore();
        }

    }
}
