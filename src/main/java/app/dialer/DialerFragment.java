/*
 * Builds a round phone keypad as this fragment's view. onCreateView first copies the screen size,
 * theme colour and typeface from Launcher.instance into fields and derives every size from them.
 * It then stacks four parts into a root layout: a top row of drawn views, a label row with a
 * read-only number field and a clear image, a dial carrying ten digit keys on a ring with a
 * clickable square over its centre, and star and hash keys in the bottom corners. createDialKey
 * builds each key, sizes its rings and gives it a KeyClickListener that receives this fragment and
 * the key's symbol. Most of the custom views are also registered with Launcher.panelRefs.
 */
package app.dialer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.TextStyler;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;

import geometry.PolarMath;
import util.MathUtil;

import app.widget.LinkView;
import app.widget.RingDialView;
import app.widget.TileView;
import app.widget.AnalogClockView2;
import app.widget.LabelView;
import app.widget.ShapeView;

import app.home.pages.TouchHandler;
import listener.KeyClickListener;
import action.ClearClickListener;

public class DialerFragment extends Fragment {

    /**
     * Null until onCreateView first runs; the dialer listeners receive this fragment rather than
     * the field itself.
     */
    public static EditText numberInput;
    public Context appContext;
    public FragmentActivity activity;
    /**
     * Height of the root layout: the screen height less one seventh, set in onCreateView.
     */
    public int contentHeight;
    public int screenWidth;
    public int unitSize;
    public String themeColor;
    public Typeface typeface;

    /**
     * Builds one round key, size by size pixels, at (x, y) in its parent. All ring geometry comes
     * from unit = size / 40. For size 150 that gives unit 3.75, strokeWidth 1.875, inset 15 and
     * gap 13.125, so outerBounds spans 3.75..146.25, ringBounds 15..135 and tickBounds
     * 13.125..136.875. A size of 0 skips all of this: no paints, bounds or label are set and
     * symbol stays empty.
     */
    public final RingDialView createDialKey(Context context, int size, int x, int y, String text, String symbol) {
        RingDialView ringDialView = new RingDialView(context);
        // Set before the size check, so a zero-size key keeps an empty symbol on the view even
        // though its listener still receives one.
        ringDialView.symbol = "";
        ringDialView.attached = false;
        ringDialView.typeface = Launcher.instance.getTypeface();
        float sizeF = size;
        if (sizeF != 0.0f) {
            ringDialView.height = sizeF;
            ringDialView.width = sizeF;
            ringDialView.label = text;
            ringDialView.symbol = symbol;
            float stroke = sizeF / 40.0f;
            ringDialView.unit = stroke;
            ringDialView.strokeWidth = stroke / 2.0f;
            ringDialView.inset = 4.0f * stroke;
            ringDialView.gap = stroke * 7.0f / 2.0f;
            ringDialView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            ringDialView.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringDialView.outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringDialView.innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringDialView.tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            RectF outerRect = ringDialView.outerBounds = new RectF();
            float outerInset = ringDialView.unit;
            float outerEnd = sizeF - outerInset;
            outerRect.set(outerInset, outerInset, outerEnd, outerEnd);
            RectF innerRect = ringDialView.ringBounds = new RectF();
            float innerInset = ringDialView.inset;
            float innerEnd = sizeF - innerInset;
            innerRect.set(innerInset, innerInset, innerEnd, innerEnd);
            RectF middleRect = ringDialView.tickBounds = new RectF();
            float middleInset = ringDialView.gap;
            float middleEnd = sizeF - middleInset;
            middleRect.set(middleInset, middleInset, middleEnd, middleEnd);
            // Dash of one stroke width followed by a gap of two.
            float[] intervals = new float[2];
            // Chained assignment: intervals[0] is unit and intervals[1] is twice that, 3.75 and
            // 7.5 for size 150. The phase of 1 starts the pattern one pixel in.
            intervals[1] = (intervals[0] = ringDialView.unit) * 2.0f;
            ringDialView.dashEffect = new DashPathEffect(intervals, 1.0f);
        }
        // Layout params use the int size and are applied even when size is 0.
        ringDialView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        ringDialView.setBackgroundColor(Color.TRANSPARENT);
        // The callers add no layout rules for keys, so these absolute coordinates are the key's
        // final position inside its parent.
        ringDialView.setX(x);
        ringDialView.setY(y);
        Launcher.panelRefs.register(ringDialView);
        ringDialView.setOnClickListener(new KeyClickListener(10, this, symbol));
        return ringDialView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Both calls throw if the fragment is not attached. onCreateView only runs while it is
        // attached, so they succeed here.
        this.appContext = requireContext();
        this.activity = requireActivity();
        int displayWidth = Launcher.instance.screenWidth;
        this.screenWidth = displayWidth;
        // Base spacing unit for the layout below: width 1200 gives 20.
        this.unitSize = displayWidth / 60;
        // The theme colour is handed to every view built here.
        this.themeColor = Launcher.instance.getThemeColor();
        int displayHeight = Launcher.instance.screenHeight;
        this.typeface = Launcher.instance.getTypeface();
        // A seventh of the height is left out: height 1400 gives 1400 - 200 = 1200. The later
        // examples use width 1200 and this contentHeight.
        this.contentHeight = displayHeight - (displayHeight / 7);

        RelativeLayout relativeLayout = new RelativeLayout(this.appContext);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth, this.contentHeight));
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout keypadRow = new RelativeLayout(this.appContext);
        // The top row is a quarter of the content, 300 for contentHeight 1200. It is added to the
        // root first and has no offset, so it sits at the top.
        int rowHeight = this.contentHeight / 4;
        keypadRow.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth, rowHeight));
        int quarterWidth = this.screenWidth / 4;
        // The same MathUtil.mulDivPlus width is passed to the constructor and to the layout
        // params, so the drawing and the layout agree.
        ShapeView shapeView = new ShapeView(
                MathUtil.mulDivPlus(this.unitSize, 3, 2, quarterWidth),
                rowHeight,
                0,
                appContext,
                this.themeColor);
        shapeView.setLayoutParams(new RelativeLayout.LayoutParams(MathUtil.mulDivPlus(this.unitSize, 3, 2, quarterWidth), rowHeight));
        shapeView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(shapeView);
        keypadRow.addView(shapeView);
        LinkView linkView = new LinkView(
                MathUtil.mulDivPlus(this.unitSize, 3, 2, quarterWidth),
                rowHeight,
                0,
                appContext,
                themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MathUtil.mulDivPlus(this.unitSize, 3, 2, quarterWidth), rowHeight);
        linkView.setLayoutParams(layoutParams);
        // The link view mirrors the shape view at the left.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        linkView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(linkView);
        keypadRow.addView(linkView);
        // The constructor size and the layout params below must match: half the screen minus 3
        // units wide, one third of the row tall, centred horizontally.
        TileView tileView = new TileView(appContext, themeColor, (screenWidth / 2) - (this.unitSize * 3), rowHeight / 3, this.typeface, 0);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((screenWidth / 2) - (this.unitSize * 3), rowHeight / 3);
        tileView.setLayoutParams(layoutParams2);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tileView.setY(MathUtil.minusMulDiv(this.unitSize, 5, 2, rowHeight / 4));
        tileView.setBackgroundColor(Color.TRANSPARENT);

        Launcher.panelRefs.register(tileView);
        keypadRow.addView(tileView);
        relativeLayout.addView(keypadRow);
        // The label is seven eighths of the width and centred: 1050 wide at x 75 for width 1200.
        // Its y is a quarter of contentHeight minus its own height, 300 - 120 = 180, so its bottom
        // meets the bottom of the top row.
        int labelWidth = (screenWidth * 7) / 8;
        int labelHeight = contentHeight / 10;
        int labelX = (screenWidth / 2) - (labelWidth / 2);
        int labelY = (contentHeight / 4) - labelHeight;
        LabelView labelView = new LabelView(appContext);
        labelView.attached = false;
        // The label view's text field holds the theme colour string.
        labelView.text = themeColor;
        // A zero width or height skips the padding and the paint. Padding is width / 50 and height
        // / 30, which gives 21 and 4 for a 1050 by 120 label.
        if (labelWidth != 0 && labelHeight != 0) {
            labelView.width = labelWidth;
            labelView.height = labelHeight;
            labelView.paddingX = labelWidth / 50;
            labelView.paddingY = labelHeight / 30;
            labelView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        labelView.setLayoutParams(new LinearLayout.LayoutParams(labelWidth, labelHeight));
        labelView.setOrientation(LinearLayout.HORIZONTAL);
        labelView.setX(labelX);
        labelView.setY(labelY);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(labelView);

        // The field is static, so each call to onCreateView() replaces the input that every instance of this
        // fragment sees.
        numberInput = new EditText(this.appContext);
        // Full width with weight 1 in the label's horizontal row: the field gives up exactly the
        // fixed width of the clear image added after it.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        numberInput.setLayoutParams(layoutParams3);
        numberInput.setText("");
        numberInput.setMaxLines(1);
        numberInput.setEllipsize(TextUtils.TruncateAt.END);
        numberInput.setClickable(true);
        // Disabled, so it takes no focus or typing; its text changes only from code.
        numberInput.setEnabled(false);
        // TextView applies its filters to setText as well, so the field never holds more than 15
        // characters, whatever is written to it.
        numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        numberInput.setCursorVisible(true);
        numberInput.setTextColor(Color.WHITE);
        // Digits grow leftward from the clear button.
        numberInput.setGravity(Gravity.RIGHT);
        numberInput.setPadding(0, this.unitSize, 0, this.unitSize);
        numberInput.setBackgroundColor(Color.TRANSPARENT);

        // Text size is a 38th of the screen width, 31 for width 1200. It is passed with the
        // launcher's font size offset and white.
        TextStyler.applyTextStyle(numberInput, this.screenWidth / 38, Launcher.instance.getFontSizeOffset(), "FFFFFF", this.typeface, 0);
        labelView.addView(numberInput);
        numberInput.setOnFocusChangeListener(new NoOpFocusListener());
        ImageView imageView = new ImageView(this.appContext);
        // The clear image is a sixth of the width by a tenth of contentHeight, 200 by 120, with
        // (unit * 3) / 2 = 30 pixels of padding on every side.
        int clearWidth = this.screenWidth / 6;
        int clearHeight = this.contentHeight / 10;
        imageView.setLayoutParams(new LinearLayout.LayoutParams(clearWidth, clearHeight));
        int clearPadding = (this.unitSize * 3) / 2;
        imageView.setPadding(clearPadding, clearPadding, clearPadding, clearPadding);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setImageResource(R.drawable.cancle_image_icon);
        labelView.addView(imageView);
        imageView.setOnClickListener(new ClearClickListener(this, 19));
        imageView.setOnLongClickListener(new ClearTextLongClickListener());
        relativeLayout.addView(labelView);
        // The dial is three quarters of the width plus two units: 900 + 40 = 940 for width 1200.
        int dialBaseWidth = (screenWidth * 3) / 4;
        int unit = this.unitSize;
        int doubleUnit = unit * 2;
        int dialSize = dialBaseWidth + doubleUnit;
        int dialY = this.contentHeight / 9;
        AnalogClockView2 clockView = new AnalogClockView2(appContext);
        clockView.attached = false;
        clockView.colorHex = themeColor;
        // A dialSize of 0 leaves the dial's metrics, paint, path and icon unset.
        if (dialSize != 0) {
            clockView.viewWidth = dialSize;
            clockView.viewHeight = dialSize;
            // Every dial metric is an integer fraction of dialSize. For 940 this gives stroke 18,
            // half 470, hourOffset 313, faceRadius 313 - 36 = 277, radius 452 and strokeWidth 18 /
            // 4 = 4.
            int stroke = dialSize / 50;
            clockView.handScale = stroke;
            int half = dialSize / 2;
            clockView.centerX = half;
            clockView.centerY = half;
            clockView.faceRadius = (clockView.hourOffset = dialSize / 3) - stroke * 2;
            clockView.minuteLength = half;
            clockView.radius = half - stroke;
            clockView.strokeWidth = stroke / 4;
            clockView.bounds = new RectF();
            clockView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clockView.path = new Path();
            // The phone icon is a square six handScale wide, centred on the dial: 108 pixels with
            // bounds 416..524 for dialSize 940.
            int iconHalfSize = clockView.handScale * 3;
            Drawable phoneIcon = clockView.icon = clockView.getResources().getDrawable(R.drawable.phone);
            int iconStart = half - iconHalfSize;
            int iconEnd = half + iconHalfSize;
            phoneIcon.setBounds(iconStart, iconStart, iconEnd, iconEnd);
        }
        clockView.setOnTouchListener(new TouchHandler(clockView, this.appContext, 8));

        RelativeLayout.LayoutParams layoutParamsClock = new RelativeLayout.LayoutParams(dialSize, dialSize);
        clockView.setLayoutParams(layoutParamsClock);
        // CENTER_IN_PARENT centres the dial. setY below runs before the first layout, while top
        // is 0, so it shifts the centred dial down by contentHeight / 9.
        layoutParamsClock.addRule(RelativeLayout.CENTER_IN_PARENT);
        clockView.setY(dialY);
        clockView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(clockView);

        // Keys 0-9 are placed around a ring inside the dial.
        int center = dialSize / 2;
        // Ring radius in integer arithmetic: 470 - 20 - (313 - 40) / 2 = 470 - 20 - 136 = 314 for
        // dialSize 940.
        int ringRadius = center - unit - (dialSize / 3 - doubleUnit) / 2;
        double centerD = center;
        double radius = ringRadius;
        // Angles are in radians. Key 0 is at 90 degrees and key 1 at 130; each later key adds 35
        // degrees, up to key 9 at 410, which is 50. The gaps on both sides of key 0 are therefore
        // 40 degrees and the others 35.
        double angle0 = 1.5707963267948966d;

        // PolarMath.pointX and pointY take the angle, radius and centre. From key 1 on, x is
        // written out as cos(angle) * radius + centre.
        double clockX = PolarMath.pointX(angle0, radius, centerD);
        double clockY = PolarMath.pointY(angle0, radius, centerD);
        // Keys are screenWidth / 8 wide and are shifted back by screenWidth / 16 so that the ring
        // point is the centre of the key, not its top-left corner. At 90 degrees the cosine is 0,
        // so key 0 is horizontally centred.
        RingDialView dialKey0 = createDialKey(appContext, screenWidth / 8, (int) clockX - (screenWidth / 16), (int) clockY - (screenWidth / 16), themeColor, "0");
        clockView.addView(dialKey0);

        double angle1 = 2.2689280275926285d;
        // At 130 degrees: cos * 314 = -201.8, plus 470 is 268.2. The int cast truncates it to 268,
        // so the key's left edge is 268 - 75 = 193.
        double clockX1 = Math.cos(angle1) * radius + centerD;
        double clockY1 = PolarMath.pointY(angle1, radius, centerD);
        RingDialView dialKey1 = createDialKey(appContext, screenWidth / 8, (int) clockX1 - (screenWidth / 16), (int) clockY1 - (screenWidth / 16), themeColor, "1");
        clockView.addView(dialKey1);

        double angle2 = 2.8797932657906435d;
        // At 165 degrees the centre x truncates to 166, so the key's left edge is 91, the leftmost
        // of the ring.
        double clockX2 = Math.cos(angle2) * radius + centerD;
        double clockY2 = PolarMath.pointY(angle2, radius, centerD);
        RingDialView dialKey2 = createDialKey(appContext, screenWidth / 8, (int) clockX2 - (screenWidth / 16), (int) clockY2 - (screenWidth / 16), themeColor, "2");
        clockView.addView(dialKey2);

        double angle3 = 3.490658503988659d;
        double clockX3 = Math.cos(angle3) * radius + centerD;
        double clockY3 = PolarMath.pointY(angle3, radius, centerD);
        RingDialView dialKey3 = createDialKey(appContext, screenWidth / 8, (int) clockX3 - (screenWidth / 16), (int) clockY3 - (screenWidth / 16), themeColor, "3");
        clockView.addView(dialKey3);

        double angle4 = 4.101523742186674d;
        double clockX4 = Math.cos(angle4) * radius + centerD;
        double clockY4 = PolarMath.pointY(angle4, radius, centerD);
        RingDialView dialKey4 = createDialKey(appContext, screenWidth / 8, (int) clockX4 - (screenWidth / 16), (int) clockY4 - (screenWidth / 16), themeColor, "4");
        clockView.addView(dialKey4);

        double angle5 = 4.71238898038469d;
        // At 270 degrees the cosine is again about 0, so key 5 shares key 0's left edge, 470 - 75
        // = 395.
        double clockX5 = Math.cos(angle5) * radius + centerD;
        double clockY5 = PolarMath.pointY(angle5, radius, centerD);
        RingDialView dialKey5 = createDialKey(appContext, screenWidth / 8, (int) clockX5 - (screenWidth / 16), (int) clockY5 - (screenWidth / 16), themeColor, "5");
        clockView.addView(dialKey5);

        double angle6 = 5.323254218582705d;
        double clockX6 = Math.cos(angle6) * radius + centerD;
        double clockY6 = PolarMath.pointY(angle6, radius, centerD);
        RingDialView dialKey6 = createDialKey(appContext, screenWidth / 8, (int) clockX6 - (screenWidth / 16), (int) clockY6 - (screenWidth / 16), themeColor, "6");
        clockView.addView(dialKey6);

        double angle7 = 5.934119456780721d;
        // At 340 degrees: cos * 314 = 295.1, so the centre is 765 and the left edge 690.
        double clockX7 = Math.cos(angle7) * radius + centerD;
        double clockY7 = PolarMath.pointY(angle7, radius, centerD);
        RingDialView dialKey7 = createDialKey(appContext, screenWidth / 8, (int) clockX7 - (screenWidth / 16), (int) clockY7 - (screenWidth / 16), themeColor, "7");
        clockView.addView(dialKey7);

        double angle8 = 6.544984694978735d;
        double clockX8 = Math.cos(angle8) * radius + centerD;
        double clockY8 = PolarMath.pointY(angle8, radius, centerD);
        RingDialView dialKey8 = createDialKey(appContext, screenWidth / 8, (int) clockX8 - (screenWidth / 16), (int) clockY8 - (screenWidth / 16), themeColor, "8");
        clockView.addView(dialKey8);

        double angle9 = 7.155849933176751d;
        // 410 degrees wraps to 50: cos * 314 = 201.8, so 671.8 truncates to 671 and the left edge
        // is 596.
        double clockX9 = Math.cos(angle9) * radius + centerD;
        double clockY9 = PolarMath.pointY(angle9, radius, centerD);
        RingDialView dialKey9 = createDialKey(appContext, screenWidth / 8, (int) clockX9 - (screenWidth / 16), (int) clockY9 - (screenWidth / 16), themeColor, "9");
        clockView.addView(dialKey9);
        // The keys are children of the dial, so their coordinates are relative to its top-left
        // corner and they move with its setY shift.
        relativeLayout.addView(clockView);
        // The square is a sixth of the width plus one unit, 220 for width 1200, about twice the
        // 108-pixel phone icon.
        int blockSize = (this.screenWidth / 6) + this.unitSize;
        int blockY = this.contentHeight / 9;
        RelativeLayout squareBlock = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams layoutParamsBlock = new RelativeLayout.LayoutParams(blockSize, blockSize);
        squareBlock.setLayoutParams(layoutParamsBlock);
        // It is centred like the dial and shifted down by the same contentHeight / 9, so it
        // covers the dial's centre, the phone icon, inside the ring of keys.
        layoutParamsBlock.addRule(RelativeLayout.CENTER_IN_PARENT);
        squareBlock.setY(blockY);
        squareBlock.setBackgroundColor(Color.TRANSPARENT);
        // Unlike the digit keys, this listener receives the context instead of a symbol.
        squareBlock.setOnClickListener(new KeyClickListener(9, this, appContext));
        relativeLayout.addView(squareBlock);
        int starSize = screenWidth / 8;
        // Star and hash share one y: contentHeight minus the key size minus one unit, 1200 - 150 -
        // 20 = 1030. Star sits two units from the left edge, at 40. Hash mirrors it two units from
        // the right edge, at 1200 - 150 - 40 = 1010.
        int buttonY = (this.contentHeight - starSize) - this.unitSize;
        RingDialView dialKeyStar = createDialKey(appContext, starSize, this.unitSize * 2, buttonY, this.themeColor, "*");
        relativeLayout.addView(dialKeyStar);

        RingDialView dialKeyHash = createDialKey(appContext, starSize, screenWidth - starSize - (this.unitSize * 2), buttonY, this.themeColor, "#");
        relativeLayout.addView(dialKeyHash);
        return relativeLayout;
    }
}
