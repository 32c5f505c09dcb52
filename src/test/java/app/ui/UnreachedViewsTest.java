/*
 * Renders three views straight into black ARGB bitmaps with Robolectric's native graphics, without
 * any launcher screen, and asserts colours at chosen pixels. render gives each view exact bounds,
 * fills the bitmap black and draws the view, so every translucent expectation is a colour mixed
 * over black or over something the view itself painted. assertRgb compares only the RGB channels,
 * each with a tolerance of 6. The tile-grid test also needs a started Launcher activity, whose
 * theme colour decides the panel's colour.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.dial.ProgressRingView;
import app.ui.logo.LogoView;
import com.lw.highstyletablauncher.Launcher;
import core.DialStyle;
import palette.ColorTheme;
import palette.ColorThemeState;
import shape.RingPath;
import ui.tiles.TileGridView;

/**
 * Views that no screen of the launcher creates, each built as its own code documents, drawn on
 * black and checked pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnreachedViewsTest {
    /**
     * The application context is enough for the logo and dial views; the tile grid is given the
     * started Launcher instead.
     */
    final Context context = RuntimeEnvironment.getApplication();

    static Bitmap render(View view, int w, int h) {
        // Measuring with EXACTLY specs and laying out at (0,0) gives the view bounds of w by h
        // before it draws, as a window would.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Because the background is black, a fill of colour c at alpha a reads as c * a / 255; for
        // example, FF0000 at 0x4D gives 0x4D0000.
        canvas.drawColor(Color.BLACK);
        view.draw(canvas);
        return bitmap;
    }

    /** Each channel within 6 of the expected 0xRRGGBB. */
    static void assertRgb(Bitmap bitmap, int x, int y, int rgb) {
        int p = bitmap.getPixel(x, y);
        String at = "(" + x + "," + y + ") " + Integer.toHexString(p);
        // The int channels widen to doubles, so the delta of 6 absorbs anti-aliasing and blend
        // rounding; alpha is never compared.
        assertEquals(at, Color.red(rgb), Color.red(p), 6);
        assertEquals(at, Color.green(rgb), Color.green(p), 6);
        assertEquals(at, Color.blue(rgb), Color.blue(p), 6);
    }

    @Test
    public void logoDrawsOutlineTintedTopFrameAndInnerShapes() {
        // width 600: unit 10, stroke 2, margin 30; the outline's top edge runs along y = 2.
        Bitmap b = render(new LogoView(600, 800, context, "FF0000"), 600, 800);
        // Over white, the red at 0x4D keeps red at 255 and brings green and blue down to 255 - 77
        // = 178 = 0xB2, which is where the 0xFFB2B2 below comes from.
        assertRgb(b, 300, 2, 0xFF0000);
        // Inside the top frame (y 2..20): black under the colour at alpha 0x4D.
        assertRgb(b, 300, 10, 0x4D0000);
        // Left inner shape (x 10..20, y 160..610): white under the colour at 0x4D.
        assertRgb(b, 15, 400, 0xFFB2B2);
        // The centre lies between the inner shapes and is left unpainted, so the black background
        // shows.
        assertRgb(b, 300, 400, 0x000000);
    }

    @Test
    public void progressRingDrawsHexagonScaleAndNeedle() {
        ProgressRingView view = new ProgressRingView(context);
        DialStyle style = new DialStyle();
        style.width = 300;
        style.colorHex = "00FF00";
        style.startAngle = -90;
        style.sweepAngle = 90;
        style.needle = 40;
        view.style = style;
        // init() runs after style is assigned, and ringPath, paint and path are set by hand
        // afterwards, before render draws.
        view.init();
        view.ringPath = new RingPath();
        view.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        view.path = new Path();
        Bitmap b = render(view, 300, 300);
        // Hexagon of circumradius 300 / 2 - 2 * 10 = 130: flat top edge at y = 150 - 112.6.
        assertRgb(b, 150, 37, 0x00FF00);
        // (100,150) lies inside the hexagon, whose fill at alpha 0x4D gives green 0xFF * 0x4D /
        // 255 = 0x4D over black.
        assertRgb(b, 100, 150, 0x004D00);
        // The 120 px needle points at the scale's end, 3 o'clock.
        assertRgb(b, 200, 150, 0x00FF00);
        // Scale arc at radius 140 from 12 to 3 o'clock only.
        assertRgb(b, 249, 51, 0x00FF00);
        // (51,249) is also at radius 140 (99 px on each axis), but it lies at the lower left,
        // outside the 90° sweep clockwise from -90 (12 o'clock), so it stays black.
        assertRgb(b, 51, 249, 0x000000);
    }

    @Test
    @Config(qualifiers = "w1200dp-h1920dp-port-mdpi")
    public void tileGridDrawsPanelAndTilesInTheirCells() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ColorThemeState state = new ColorThemeState();
        state.themes.add(new ColorTheme("FF0000", "FF0000"));
        ArrayList<String> items = new ArrayList<>(Arrays.asList("Mail", "Maps", "Music", "News"));
        Bitmap b = render(new TileGridView(launcher, 400, 300, items, state, 1), 400, 300);
        // getThemeColor() is read without a '#', so one is prefixed for parseColor; the
        // expectation follows whatever the launcher reports, not the FF0000 theme added to state.
        int theme = Color.parseColor("#" + launcher.getThemeColor());
        // The panel: black under the theme colour at alpha 0x33, outlined in the theme colour.
        int panel = Color.rgb(Color.red(theme) * 0x33 / 255, Color.green(theme) * 0x33 / 255,
                Color.blue(theme) * 0x33 / 255);
        // The panel fill scales each channel by 0x33 / 255, so a theme of FF0000 would give
        // 0x330000; row 0 is the outline and keeps the full theme colour.
        assertRgb(b, 200, 0, theme);
        // Width 400: cells 63.75 px square from x = 47 every 80.75 px, y 118 to 181.75.
        for (int cell = 0; cell < 4; cell++) {
            // Cell k spans x 47 + 80.75k to 110.75 + 80.75k. So 63 + 81k is inside each tile, in
            // the tile colour FF0000; y 112 lies above the cells, and 118 + 81k lies in the gap
            // after each tile (for k = 3, 361 falls between 353 and the next step at 370).
            assertRgb(b, 63 + cell * 81, 130, 0xFF0000);
            assertRgb(b, 63 + cell * 81, 112, panel);
            assertRgb(b, 118 + cell * 81, 150, panel);
        }
        // The caption is written in white across the middle of the first tile.
        boolean white = false;
        // One pixel with all RGB bits set anywhere along y 150, across the first cell's 47 to 110,
        // is enough; alpha is masked off.
        for (int x = 47; x < 111; x++) {
            white |= (b.getPixel(x, 150) & 0xFFFFFF) == 0xFFFFFF;
        }
        assertTrue(white);
    }
}
