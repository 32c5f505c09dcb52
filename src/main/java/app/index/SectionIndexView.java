/*
 * Draws a list of app rows onto one canvas and turns taps into a callback carrying the tapped app.
 * setApps reads the row list and a heading string from a map and sizes the view to one
 * sectionHeight per row. onDraw draws the heading, then for each row a dial ring, the app icon, a
 * badge with its count and the shortened label. onTouchEvent records the down point; on release it
 * asks findSectionIndex for the row and passes that AppEntry to the listener. The paints,
 * cellBounds and layout integers are only read here, so they must hold values before the first
 * draw or touch.
 */
package app.index;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;

import app.dialer.DialGaugeView;

import app.util.AppState;
import app.util.IconLoader;
import app.util.TextStyler;

import com.lw.highstyletablauncher.Launcher;

import java.util.HashMap;
import java.util.List;

import app.model.AppEntry;

import geometry.PolarMath;

public final class SectionIndexView extends DialGaugeView {
    /**
     * 5 dp turned into pixels once; this gap is kept free at the right when a label is shortened.
     */
    public static final int SIDE_PADDING = TextStyler.dpToPx(5.0f);
    public Paint circlePaint;
    public TextPaint countPaint;
    public RectF cellBounds;
    public List sections;
    public String alphabet;
    public Drawable icon;
    public int indexLeft;
    public int indexWidth;
    public int itemSize;
    public int itemGap;
    public int topOffset;
    public int sectionHeight;
    public TextPaint titlePaint;
    public TextPaint subtitlePaint;
    public int viewWidth;
    public float touchX;
    public float touchY;
    public boolean pressed;
    public SectionClickListener listener;

    public SectionIndexView(Launcher homeScreen) {
        super(homeScreen);
    }

    /**
     * Size in dp is the launcher font offset plus baseSize. The result is cut
     * to whole pixels: offset 2, base 18 at density 2.0 gives 40 px.
     */
    public final void applyTextSize(TextPaint paint, int baseSize) {
        float dp = (float) (Launcher.instance.getFontSizeOffset() + baseSize);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        paint.setTextSize((float) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)));
    }

    // Returns the row under the last touch point, or -1 if there is none.
    public static int findSectionIndex(SectionIndexView view) {
        int index = 0;
        // Rows are bands of sectionHeight starting at y = 0, within the column from indexLeft to
        // indexLeft + indexWidth. With sectionHeight 100, a touch at y 250 inside the column gives
        // row 2. A touch at y 200 lies on a border and matches nothing, because every test is
        // strict.
        for (int y = 0; y < view.sections.size() * view.sectionHeight; y += view.sectionHeight) {
            float x = view.touchX;
            int left = view.indexLeft;
            if (x > ((float) left) && x < ((float) (left + view.indexWidth)) && view.touchY > ((float) y) && view.touchY < ((float) (view.sectionHeight + y))) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override // app.dialer.DialGaugeView
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        titlePaint.setTypeface(Launcher.instance.getTypeface());
        applyTextSize(titlePaint, 18);
        subtitlePaint.setTypeface(Launcher.instance.getTypeface());
        applyTextSize(subtitlePaint, 14);
        String firstLetter = alphabet;
        int letterX = indexLeft / 2;
        int letterY = (itemSize / 2) + topOffset;
        // Centers the text on letterY: with ascent -30 and descent 10 the text is 40 high, so the
        // baseline is letterY + 20 - 10 = letterY + 10.
        float baselineY = (((float) letterY) + ((titlePaint.descent() - titlePaint.ascent()) / 2.0f)) - titlePaint.descent();
        canvas.drawText(firstLetter, (float) letterX, baselineY, titlePaint);

        int yOffset = 0;
        for (int i = 0; i < sections.size() && yOffset < sections.size() * sectionHeight; i++) {
            AppEntry app = (AppEntry) sections.get(i);
            // The cell is moved down by topOffset, while the label position and the touch bands
            // use yOffset alone.
            int cellLeft = indexLeft + (itemGap / 2);
            int cellTop = yOffset + topOffset;
            cellBounds.set((float) cellLeft, (float) cellTop, (float) (cellLeft + itemSize), (float) (cellTop + itemSize));

            drawDial(canvas, circlePaint, cellBounds);

            Drawable icon = IconLoader.getIcon(app.packageName, app.activityName);
            this.icon = icon;
            // The save/restore pair undoes the translate so the next row is not shifted.
            canvas.save();
            if (icon != null) {
                canvas.translate(cellBounds.left + (itemSize * arcRatio / 2.0f), cellBounds.top + (itemSize * arcRatio / 2.0f));
                // The icon is inset by half of arcRatio of the cell on each side, so it sits inside the dial
                // ring drawn into the same cell.
                this.icon.setBounds(0, 0, (int) (itemSize - itemSize * arcRatio), (int) (itemSize - itemSize * arcRatio));
                this.icon.draw(canvas);
            }
            canvas.restore();

            String packageName2 = app.packageName;
            // A missing package name, a missing map and a missing entry all count as zero; the
            // result is written back into the entry.
            if (packageName2 == null || AppState.badgeCounts == null || AppState.badgeCounts.get(packageName2) == null) {
                app.badgeCount = Integer.valueOf(0);
            } else {
                app.badgeCount = (Integer) AppState.badgeCounts.get(app.packageName);
            }

            if (app.badgeCount.intValue() > 0) {
                Paint paint = circlePaint;
                // withStyle is given circlePaint, FILL and a "#" prefix; the accent color appended
                // to its builder is parsed into the fill color.
                circlePaint.setColor(Color.parseColor(PolarMath.withStyle(paint, Paint.Style.FILL, "#").append(Launcher.instance.getAccentColor()).toString()));
                // The circle has radius topOffset and is centered a quarter of topOffset in from
                // the cell's top-right corner.
                canvas.drawCircle(cellBounds.right - ((float) (topOffset / 4)), cellBounds.top + ((float) (topOffset / 4)), (float) topOffset, paint);
                if (Launcher.instance.showBadgeCount) {
                    canvas.drawText(String.valueOf(app.badgeCount), cellBounds.right - ((float) (topOffset / 4)), cellBounds.top + ((float) (topOffset / 4)) + subtitlePaint.descent(), countPaint);
                }
            }

            // Space left after the icon, two item gaps and the padding: indexWidth 400, itemGap
            // 10, itemSize 80 and padding 10 leave 290 pixels before the label is cut with an
            // ellipsis.
            String title = TextUtils.ellipsize(app.label, subtitlePaint, (float) ((indexWidth - (itemGap * 2)) - itemSize - SIDE_PADDING), TextUtils.TruncateAt.END).toString();
            int titleX = indexLeft + (itemGap * 2) + itemSize;
            int titleY = yOffset + (sectionHeight / 2);
            canvas.drawText(title, (float) titleX, subtitlePaint.descent() + ((float) titleY), subtitlePaint);

            yOffset += sectionHeight;
        }
    }

    public void setApps(HashMap<String, Object> params) {
        this.sections = (List) params.get("SECTION_LIST");
        this.alphabet = (String) params.get("SECTION_ALPHABET");
        // Layout params must already exist. The width comes from viewWidth and the height from the
        // row count, so 6 rows of 120 give 720.
        this.getLayoutParams().width = this.viewWidth;
        this.getLayoutParams().height = this.sections.size() * this.sectionHeight;
        this.invalidate();
    }

    public void setOnClickListener(SectionClickListener listener) {
        this.listener = listener;
    }

    // A tap opens the row it went down on.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN stores the point, so later events resolve against where the finger went
        // down.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        int index = findSectionIndex(this);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && index != -1) {
            // The listener must already be set when a release lands on a row.
            listener.onSectionClick((AppEntry) sections.get(index));
        }
        // Returning true claims the whole gesture, which is what lets ACTION_UP reach this view
        // after ACTION_DOWN.
        return true;
    }
}
