/*
 * Builds the launcher's dock panel as a tree of RelativeLayouts. The constructor writes fixed
 * icon-tint and app-name values into the preferences. `buildPanel` then does four things. It
 * rebuilds the shared static animations. It stacks the gauges, the two side bars, the dial holding
 * the clock, and four app cells into a root layout. It puts a separate bottom bar into a container
 * the caller supplies. Every size and offset comes from `Launcher.instance` screen width, screen
 * height and padding, so that instance must exist before `buildPanel` runs. Most widgets are
 * recorded in `Launcher.instance.panelRefs` for code outside this builder. Each app cell gets its
 * drawing settings from `buildItemConfig`.
 */
package app.dialer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import actions.ActionClickListener;
import core.DialStyle;
import core.Preferences;
import app.util.TextStyler;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;
import com.lw.highstyletablauncher.customkeyboard.CustomKeyboardView1;
import com.lw.highstyletablauncher.customkeyboard.CustomKeyboardView2;

import touch.DialTouchListener;
import androidx.viewpager.widget.ViewPager;
import app.home.pages.TouchHandler;
import com.google.android.material.tabs.TabLayout;
import app.widget.AnalogClockView;
import app.widget.AppLabelView;
import app.widget.ArrowBarView;
import app.widget.BatteryGauge;
import app.widget.BrightnessGauge;
import app.widget.DialView;
import app.widget.DualDialGauge;
import app.widget.IconButtonView;
import app.widget.ShapeView;
import app.widget.SignalGauge;
import app.widget.WeekWheelView;
import app.widget.WidgetTouchListener;

public final class DockPanelBuilder {

    public final Context context;
    public final Activity activity;
    /**
     * Constant tag for this panel's app-list type; `buildPanel` does not read it.
     */
    public final String themeListType = "THEME_APP_LIST_TYPE_DOCK";
    public final int rowCount = 2;
    public final int columnCount = 1;
    public RelativeLayout rootLayout;
    public RelativeLayout bottomContainer;
    public RelativeLayout bottomBar;

    public RelativeLayout topLeftCell;
    public RelativeLayout topRightCell;
    public RelativeLayout bottomLeftCell;
    public RelativeLayout bottomRightCell;
    public AnalogClockView centerButton;
    /**
     * These animations are static, so every `buildPanel` call replaces them for all users. Code
     * holding a reference from an earlier call keeps the old object.
     */
    public static TranslateAnimation slideInFromAboveHalf;
    public static TranslateAnimation bounceFromAbove;
    public static TranslateAnimation bounceFromBelow;
    public static TranslateAnimation slideInFromBelowHalf;
    public static TranslateAnimation slideOutDown;
    public static TranslateAnimation slideInFromLeft;
    public static TranslateAnimation slideInFromLeftSlow;
    public static TranslateAnimation slideInFromRight;
    public static TranslateAnimation slideInFromBottom;
    public static TranslateAnimation slideInFromBottomSlow;
    /**
     * Static, and assigned by the constructor, so the most recently constructed builder decides
     * which Preferences object every instance sees.
     */
    public static Preferences prefs;
    public ShapeView toggleView;
    /**
     * System brightness read once during `buildPanel`. It is the starting point for the brightness
     * gauge's sweep.
     */
    public int brightness;
    /**
     * Brightness gauge in the right-hand bar. The brightness click listeners receive this builder,
     * and this public field is how they can reach the gauge.
     */
    public BrightnessGauge rotatingIcon;
    public final int spanCount = 2;
    public static TabPageViews tabPageViews;
    public final String primaryHex = "01fdd7";
    public final String secondaryHex = "01fdd7";
    public final String whiteHex = "FFFFFF";
    public final String fontPath = "fonts/Alata-Regular.ttf";
    public final String packageName = "com.lw.highstyletablauncher";
    public final int sizeDp = 88;
    public final int fontSize = 33;
    public final int offset = -1;
    public final int iconPadding = 16;
    public final int iconSpacing = 20;
    public final int itemWidth = 100;
    /**
     * Copies `itemWidth`, so an item is square, 100 by 100.
     */
    public final int itemHeight = itemWidth;
    public final int cellWidth = 55;
    /**
     * Copies `cellWidth`, so a cell is square, 55 by 55.
     */
    public final int cellHeight = cellWidth;
    public final float alphaStep = 0.1f;
    public final int maxValue = 100;
    public final int stepSize = 1;
    public WeekWheelView gaugeView;
    public RelativeLayout counterBar;
    public RelativeLayout themeBar;
    public ViewPager tabPager;
    public TabLayout tabLayout;
    /**
     * Unlike the translate animations, this one is an instance field, so each builder keeps its
     * own after `buildPanel`.
     */
    public ScaleAnimation popInAnimation;
    public RotateAnimation spinAnimation;

    /**
     * The Launcher is taken twice, once as the Context and once as the Activity. The Activity is
     * what later provides the Window for brightness changes.
     */
    public DockPanelBuilder(Launcher context, Launcher activity, Preferences prefs) {
        this.context = context;
        this.activity = activity;
        this.prefs = prefs;

        // These six writes run on every construction, so any value a user stored under these keys
        // is replaced each time a builder is created.
        prefs.putString(R.string.pref_key__app_name, context.getString(R.string.app_name));
        prefs.putString(R.string.pref_key__iconpack_xml_name, "");
        // The two tint flags are switched on here, so the white colours written just below are
        // applied to both white icons and line icons.
        prefs.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        prefs.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        prefs.putColor(R.string.pref_key__white_icon_color, "ffffff");
        prefs.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Returns `rootLayout`, but the bottom bar is attached to `bottomContainer` instead of the
     * returned tree. When `containerLayout` is null, the container saved by an earlier call is
     * reused. On a first call the argument therefore has to be non-null, because the container is
     * used near the end without a check.
     */
    public RelativeLayout buildPanel(RelativeLayout containerLayout) {
        rootLayout = new RelativeLayout(context);
        // The root is exactly one screen wide and takes the parent's full height. Children are
        // placed against this width with absolute X and Y offsets.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);

        // A null argument leaves the field untouched rather than clearing it.
        if (containerLayout != null) {
            bottomContainer = containerLayout;
        }

        // Both keyboard views take the theme colour through static setters, so the colour applies
        // to every instance, not only ones built here.
        CustomKeyboardView1.setColor(Launcher.instance.getThemeColor());
        CustomKeyboardView2.setColor(Launcher.instance.getThemeColor());
        // The four arguments give start X, end X, start Y and end Y as fractions of the view's own
        // size. Here X runs from -1.0 (one full width to the left) to 0 (resting place), over 400
        // ms.
        slideInFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromLeft.setDuration(400);

        // Same path as `slideInFromLeft` but 600 ms, half as long again.
        slideInFromLeftSlow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromLeftSlow.setDuration(600);

        // Starts one own width to the right and slides to rest in 400 ms.
        slideInFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromRight.setDuration(400);

        // Vertical only: starts one own height below and rises to rest in 400 ms. The Slow variant
        // after it takes 600 ms.
        slideInFromBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromBottom.setDuration(400);

        slideInFromBottomSlow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromBottomSlow.setDuration(600);

        TranslateAnimation slideInFromBelow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromBelow.setDuration(200);

        // The reverse direction: starts at rest and ends one own height lower, over 300 ms.
        slideOutDown = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        slideOutDown.setDuration(300);

        // Starts half its own height above rest. The next animation mirrors it from half a height
        // below. Both take 300 ms.
        slideInFromAboveHalf = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromAboveHalf.setDuration(300);

        slideInFromBelowHalf = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromBelowHalf.setDuration(300);

        // Falls from two own heights above. The BounceInterpolator makes it rebound several times
        // near rest within the 500 ms.
        bounceFromAbove = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        bounceFromAbove.setDuration(500);
        bounceFromAbove.setInterpolator(new BounceInterpolator());

        // Rises from two own heights below over 400 ms. Only the version from above sets an
        // interpolator.
        bounceFromBelow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        bounceFromBelow.setDuration(400);

        // Grows from zero to full size on both axes around the view's centre (pivot 0.5, 0.5 of
        // itself) in 250 ms.
        popInAnimation = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        popInAnimation.setDuration(250);

        // Side of the square settings button: one ninth of the screen width, for example 1080 / 9
        // = 120 px.
        int size = Launcher.instance.screenWidth / 9;
        String color = Launcher.instance.getThemeColor();
        IconButtonView myIcon = new IconButtonView(size, size, context, color);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 9, Launcher.instance.screenWidth / 9);
        myIcon.setLayoutParams(layoutParams);

        // The rule is added after `setLayoutParams`, but to the same params object the view now
        // holds, so it still takes effect at the next layout pass.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        myIcon.setBackgroundColor(Color.TRANSPARENT);

        Launcher.instance.panelRefs.register(myIcon);

        rootLayout.addView(myIcon);
        int padding = Launcher.instance.padding;

        // The settings image is one tenth of the screen width, slightly smaller than its one-ninth
        // host. It is centred and padded by the launcher padding. A tap runs action 9 through
        // ActionClickListener.
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth / 10,
                Launcher.instance.screenWidth / 10
        );
        imageView.setLayoutParams(imageParams);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setImageResource(R.drawable.settings);
        imageView.setPadding(padding, padding, padding, padding);
        myIcon.addView(imageView);
        imageView.setOnClickListener(new ActionClickListener(9));

        // Side of the outer square: three quarters of the width minus one sixteenth. With integer
        // maths on 1080 that is 810 - 67 = 743 px.
        RelativeLayout myIconO = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsOuter = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth * 3 / 4 - Launcher.instance.screenWidth / 16,
                Launcher.instance.screenWidth * 3 / 4 - Launcher.instance.screenWidth / 16
        );

        myIconO.setLayoutParams(layoutParamsOuter);
        layoutParamsOuter.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Moved down by one thirty-second of the screen height, for example 2400 / 32 = 75 px. The
        // same shift recurs throughout, so most blocks share one downward offset.
        myIconO.setY(Launcher.instance.screenHeight / 32);

        // Animasyonu tanımla; pivot is given in pixels
        spinAnimation = new RotateAnimation(
                0f, 360f,
                (Launcher.instance.screenWidth * 3 / 4 - Launcher.instance.screenWidth / 16) / 2,
                Launcher.instance.screenWidth / 2 / 2
        );

        // The rotation turns once fully (0 to 360 degrees). Its pivot is given in pixels: half the
        // outer square's width (743 / 2 = 371 at 1080 px) and a quarter of the screen width (270).
        // That quarter is half the height of the shape view below, so the shape spins about its
        // own centre.
        spinAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        spinAnimation.setDuration(800); // 0.8 saniyelik dönüş
        // Adds a 400 ms delay before the spin starts, so the animation finishes 1200 ms after it
        // is started.
        spinAnimation.setStartOffset(400);

        // Same width as the outer square, but only half the screen width high. Centred inside the
        // square, it sits in the middle of it. The value 3 is passed to ShapeView as is.
        toggleView = new ShapeView(
                Launcher.instance.screenWidth * 3 / 4 - Launcher.instance.screenWidth / 16,
                Launcher.instance.screenWidth / 2,
                3,
                context,
                Launcher.instance.getThemeColor()
        );
        RelativeLayout.LayoutParams layoutParamsInner = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth * 3 / 4 - Launcher.instance.screenWidth / 16,
                Launcher.instance.screenWidth / 2
        );

        toggleView.setLayoutParams(layoutParamsInner);
        layoutParamsInner.addRule(RelativeLayout.CENTER_IN_PARENT);

        toggleView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.instance.panelRefs.register(toggleView);
        myIconO.addView(toggleView);
        rootLayout.addView(myIconO);

        RelativeLayout myIconOm;

        // Box for the battery gauge: 25% of the screen height wide and 12.5% high, for example 600
        // by 300 px on a 2400 px screen.
        myIconOm = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsOm = new RelativeLayout.LayoutParams(
                Launcher.instance.screenHeight * 25 / 100, Launcher.instance.screenHeight * 25 / 200);

        myIconOm.setLayoutParams(layoutParamsOm);
        layoutParamsOm.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Y is the shared downward offset minus a quarter of the box width. For 2400 that is 75 -
        // 150 = -75, which lifts the box above the centred position.
        myIconOm.setY(Launcher.instance.screenHeight / 32 - Launcher.instance.screenHeight * 25 / 100 / 4);
        // Prefixing "#00" makes an #AARRGGBB string with zero alpha, so the background is fully
        // transparent. `parseColor` accepts this only if `getThemeColor` returns exactly six hex
        // digits.
        myIconOm.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));

        String hex = Launcher.instance.getThemeColor();
        Typeface tf = Launcher.instance.getTypeface();

        BatteryGauge bview = new BatteryGauge(context);
        bview.attached = false;
        bview.label = hex;
        bview.typeface = tf;
        // Geometry is filled in only when both box dimensions are non-zero. Otherwise the gauge
        // keeps its default fields and no RectF, Paint or Path is created here. With a 600 by 300
        // box: unit 20, stroke width 100, margin 10, gap 50, dot radius 5, text size 40, label
        // offset 75. The centre is (300, 300).
        if (Launcher.instance.screenHeight * 25 / 100 != 0 && Launcher.instance.screenHeight * 25 / 200 != 0) {
            bview.height = Launcher.instance.screenHeight * 25 / 100;
            bview.size = Launcher.instance.screenHeight * 25 / 200;
            bview.unit = bview.height / 30;
            bview.centerX = bview.size;
            bview.centerY = bview.size;
            bview.strokeWidth = bview.height / 6;
            bview.margin = bview.unit / 2;
            bview.gap = bview.height / 12;
            bview.dotRadius = bview.unit / 4;
            bview.textSize = bview.height / 15;
            bview.labelOffset = bview.height / 8;
            bview.arcBounds = new RectF();
            bview.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bview.path = new Path();
        }

        // The touch listener gets the gauge, the context twice, the box size and the mode value 1.
        bview.setOnTouchListener(new WidgetTouchListener(bview, context, Launcher.instance.screenHeight * 25 / 100, Launcher.instance.screenHeight * 25 / 200, context, 1));
        layoutParams = new RelativeLayout.LayoutParams(Launcher.instance.screenHeight * 25 / 100, Launcher.instance.screenHeight * 25 / 200);

        bview.setLayoutParams(layoutParams);
        bview.setBackgroundColor(Color.TRANSPARENT);

        // Stored in a named `panelRefs` slot instead of through `register`, so other code can find
        // this particular gauge.
        Launcher.instance.panelRefs.batteryView = bview;
        // Index 0 puts the gauge first among the box's children, so it is drawn beneath anything
        // added later.
        myIconOm.addView(bview, 0);
        rootLayout.addView(myIconOm);

        SignalGauge sview = new SignalGauge(context);
        sview.attached = false;
        sview.text = Launcher.instance.getThemeColor();
        // The same non-zero guard as the battery gauge. `gap` takes the full box width (600 at
        // 2400 px) and `centerX` takes half of it (300). The remaining sizes are fractions of
        // `gap`.
        if (Launcher.instance.screenHeight * 25 / 100 != 0 && Launcher.instance.screenHeight * 25 / 200 != 0) {
            sview.gap = Launcher.instance.screenHeight * 25 / 100;
            sview.strokeWidth = sview.gap / 29;
            sview.centerX = Launcher.instance.screenHeight * 25 / 200;
            sview.centerY = sview.strokeWidth / 4;
            sview.ringWidth = sview.strokeWidth / 2;
            sview.arcBounds = new RectF();
            sview.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        sview.setOnTouchListener(new TouchHandler(sview, context, 5));
        layoutParams = new RelativeLayout.LayoutParams(Launcher.instance.screenHeight * 25 / 100, Launcher.instance.screenHeight * 25 / 200);

        sview.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Centred in the root, then moved down by the shared offset plus one eighth of the box
        // width: 75 + 150 = 225 px at 2400 px height.
        sview.setY(Launcher.instance.screenHeight / 32 + Launcher.instance.screenHeight * 25 / 400);
        sview.setBackgroundColor(Color.TRANSPARENT);

        Launcher.instance.panelRefs.register(sview);
        rootLayout.addView(sview);

        // Host for the week wheel: full screen width and half the screen height.
        RelativeLayout myIconOmb = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsOmb = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth, Launcher.instance.screenHeight * 50 / 100);

        myIconOmb.setLayoutParams(layoutParamsOmb);
        layoutParamsOmb.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Y adds three things: the shared offset, half the box height, and one thirtieth of the
        // box height. For 2400 that is 75 + 600 + 40 = 715 px, which places the wheel in the lower
        // half.
        myIconOmb.setY(Launcher.instance.screenHeight / 32 + Launcher.instance.screenHeight * 50 / 100 / 2 + Launcher.instance.screenHeight * 50 / 100 / 30);
        myIconOmb.setBackgroundColor(Color.parseColor("#00" + hex));

        gaugeView = new WeekWheelView(context);
        gaugeView.todayDay = "";
        gaugeView.monthName = "";
        gaugeView.dayOfMonth = "";
        gaugeView.attached = false;
        gaugeView.colorHex = hex;
        gaugeView.typeface = tf;
        // The guard requires both a non-zero width and a non-zero half-height. At 1080 px width
        // the integer divisions give: text offset 18, centre X 540, stroke 154, inner radius 270,
        // ring gap 21, ring widths 83 and 90, day text 49, today text 56. Date offset is -154 / 2
        // - 9 = -86.
        if (Launcher.instance.screenWidth != 0 && Launcher.instance.screenHeight * 50 / 100 != 0) {
            gaugeView.textOffset = Launcher.instance.screenWidth / 60;
            gaugeView.centerX = Launcher.instance.screenWidth / 2;
            gaugeView.strokeWidth = Launcher.instance.screenWidth / 7;
            gaugeView.innerRadius = Launcher.instance.screenWidth / 4;
            gaugeView.ringGap = Launcher.instance.screenWidth / 50;
            gaugeView.ringOneWidth = Launcher.instance.screenWidth / 13;
            gaugeView.ringTwoWidth = Launcher.instance.screenWidth / 12;
            gaugeView.dayTextSize = Launcher.instance.screenWidth / 22;
            gaugeView.textStrokeWidth = gaugeView.textOffset / 6;
            gaugeView.todayTextSize = Launcher.instance.screenWidth / 19;
            gaugeView.dotRadius = gaugeView.textOffset / 2;
            gaugeView.dateOffset = -gaugeView.strokeWidth / 2 - gaugeView.dotRadius;
            gaugeView.borderWidth = gaugeView.textOffset / 4;
            gaugeView.lineWidth = Launcher.instance.screenWidth / 8 - gaugeView.textOffset;
            gaugeView.dotOffset = gaugeView.lineWidth / 2;
            gaugeView.arcBounds = new RectF();
            gaugeView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gaugeView.arcPath = new Path();
        }

        // The dial listener gets the wheel, the full width, half the screen height and the mode
        // value 1.
        gaugeView.setOnTouchListener(new DialTouchListener(gaugeView, context, Launcher.instance.screenWidth, Launcher.instance.screenHeight * 50 / 100, 1));
        layoutParamsOmb = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight * 50 / 100);

        gaugeView.setLayoutParams(layoutParamsOmb);
        gaugeView.setBackgroundColor(Color.parseColor("#00" + hex));

        // Kept in `panelRefs.weekView` as well as in the `gaugeView` field. Both names point to
        // the same view.
        Launcher.instance.panelRefs.weekView = gaugeView;

        myIconOmb.addView(gaugeView, 0);
        rootLayout.addView(myIconOmb);

        // Left-hand bar: one sixth of the width plus padding, by half minus one eighth of the
        // height. For 1080 by 2400 with padding 20 that is 200 by 900 px. It is vertically centred
        // and then given the shared offset.
        counterBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams counterBarParams = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth / 6 + Launcher.instance.padding,
                Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 8
        );

        counterBar.setLayoutParams(counterBarParams);
        counterBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
        counterBar.setY(Launcher.instance.screenHeight / 32);
        counterBar.setBackgroundColor(Color.TRANSPARENT);

        DialView bviewC = new DialView(context);

        bviewC.attached = false;
        bviewC.colorHex = hex;
        bviewC.typeface = tf;
        // Geometry is set only when both bar dimensions are non-zero. `centerX` is three times
        // `textSize`, and `outerRadius` copies it. The top and bottom Y values mirror each other
        // about the bar's middle: `topRightY` is height/7 minus the radius, `bottomRightY` is
        // height minus height/7 plus the radius, and `bottomLeftY` is height minus `topY`.
        if (Launcher.instance.screenWidth / 6 + Launcher.instance.padding != 0 && Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 8 != 0) {
            bviewC.textSize = Launcher.instance.screenWidth / 6 + Launcher.instance.padding;
            bviewC.circleRadius = bviewC.textSize / 14;
            bviewC.centerX = bviewC.textSize * 3;
            bviewC.centerY = (Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 8) / 2;
            bviewC.strokeWidth = bviewC.circleRadius * 3;
            bviewC.ringWidth = bviewC.circleRadius / 4;
            bviewC.paddingLeft = bviewC.textSize / 2;

            bviewC.outerOffset = bviewC.circleRadius / 2;
            bviewC.outerRadius = bviewC.centerX;
            bviewC.topY = bviewC.circleRadius * 2;
            bviewC.leftX = bviewC.strokeWidth / 2;
            bviewC.topRightY = (Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 8) / 7 - bviewC.circleRadius;
            bviewC.rightX = bviewC.textSize - bviewC.leftX - bviewC.strokeWidth;
            bviewC.bottomRightY = (Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 8) - (Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 8) / 7 + bviewC.circleRadius;
            bviewC.bottomLeftY = (Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 8) - bviewC.topY;
            bviewC.dotRadius = bviewC.circleRadius / 3;

            bviewC.arcBounds = new RectF();
            bviewC.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bviewC.path = new Path();
        }

        layoutParams = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth / 6 + Launcher.instance.padding, Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 8);

        bviewC.setLayoutParams(layoutParams);
        bviewC.setBackgroundColor(Color.TRANSPARENT);

        Launcher.instance.panelRefs.register(bviewC);
        counterBar.addView(bviewC, 0);

        RelativeLayout myCouner1;

        // Square button, half the bar width (100 px in the 200 px example). It is inset padding/2
        // from the left. Y is height/7 minus padding: 900 / 7 = 128, so 128 - 20 = 108 px.
        myCouner1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsCou = new RelativeLayout.LayoutParams(
                counterBarParams.width / 2,
                counterBarParams.width / 2);

        myCouner1.setLayoutParams(layoutParamsCou);
        myCouner1.setX(Launcher.instance.padding / 2);
        myCouner1.setY(counterBarParams.height / 7 - Launcher.instance.padding);
        counterBar.addView(myCouner1);

        imageView = new ImageView(context);
        RelativeLayout.LayoutParams imagePl = new RelativeLayout.LayoutParams(
                counterBarParams.width / 2,
                counterBarParams.width / 2
        );
        imageView.setLayoutParams(imagePl);
        int padding1 = Launcher.instance.padding + Launcher.instance.padding / 4;
        imageView.setImageResource(R.drawable.add);
        imageView.setPadding(padding1, padding1, padding1, padding1);
        myCouner1.addView(imageView);

        RelativeLayout myCouner2;

        // The lower button mirrors the upper one. Its Y is 900 - 128 + 20 - 100 = 692, so its
        // bottom edge at 792 is 108 px above the bar's bottom. That matches the upper button's 108
        // px gap from the top.
        myCouner2 = new RelativeLayout(context);
        layoutParamsCou = new RelativeLayout.LayoutParams(
                counterBarParams.width / 2,
                counterBarParams.width / 2);

        myCouner2.setLayoutParams(layoutParamsCou);
        myCouner2.setX(Launcher.instance.padding / 2);
        myCouner2.setY(counterBarParams.height - counterBarParams.height / 7 + Launcher.instance.padding - counterBarParams.width / 2);
        counterBar.addView(myCouner2);

        imageView = new ImageView(context);
        imagePl = new RelativeLayout.LayoutParams(
                counterBarParams.width / 2,
                counterBarParams.width / 2
        );
        imageView.setLayoutParams(imagePl);
        padding1 = Launcher.instance.padding + Launcher.instance.padding / 4;
        imageView.setImageResource(R.drawable.minus_white);
        imageView.setPadding(padding1, padding1, padding1, padding1);
        myCouner2.addView(imageView);

        rootLayout.addView(counterBar);

        // Right-hand bar, the same size as the left one. Its X is screen width minus bar width
        // (1080 - 200 = 880), which puts it flush with the right edge.
        themeBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams themeBarParams = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth / 6 + Launcher.instance.padding,
                Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 8
        );

        themeBar.setLayoutParams(themeBarParams);
        themeBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
        themeBar.setX(Launcher.instance.screenWidth - themeBarParams.width);
        themeBar.setY(Launcher.instance.screenHeight / 32);

        // The gauge is built with the bar's exact size, font and theme colour.
        rotatingIcon = new BrightnessGauge(
                Launcher.instance.screenWidth / 6 + Launcher.instance.padding,
                Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 8,
                context, tf, hex
        );
        RelativeLayout.LayoutParams layoutParamsb;
        layoutParamsb = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth / 6 + Launcher.instance.padding,
                Launcher.instance.screenHeight / 2 - Launcher.instance.screenHeight / 8);
        rotatingIcon.setLayoutParams(layoutParamsb);
        rotatingIcon.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));

        // Turned 180 degrees, so the gauge is drawn upside down compared with its unrotated
        // layout.
        rotatingIcon.setRotation(180);
        Launcher.instance.panelRefs.brightnessView = rotatingIcon;
        themeBar.addView(rotatingIcon, 0);

        // The reading is scaled from 0–255 to 0–55. For example, 255 gives a sweep of 55 and 128
        // gives about 27.6.
        brightness = TextStyler.getBrightness();
        // The gauge starts at the current level, scaled as BrightnessClickListener does.
        rotatingIcon.sweep = brightness / 255.0f * 55;
        // The resolver and window are created once and handed to both brightness listeners below.
        ContentResolver resolver = context.getContentResolver();
        Window window = activity.getWindow();

        myCouner1 = new RelativeLayout(context);
        layoutParamsCou = new RelativeLayout.LayoutParams(
                themeBarParams.width / 2,
                themeBarParams.width / 2);

        myCouner1.setLayoutParams(layoutParamsCou);
        myCouner1.setBackgroundColor(Color.TRANSPARENT);
        // X is bar width minus padding/2 minus the button width: 200 - 10 - 100 = 90. That leaves
        // a 10 px gap on the right, mirroring the left bar's 10 px gap on the left. Y uses the
        // same height/7 rule as the left bar.
        myCouner1.setX(themeBarParams.width - Launcher.instance.padding / 2 - themeBarParams.width / 2);
        myCouner1.setY(themeBarParams.height / 7 - Launcher.instance.padding);
        themeBar.addView(myCouner1);

        imageView = new ImageView(context);
        imagePl = new RelativeLayout.LayoutParams(
                themeBarParams.width / 2,
                themeBarParams.width / 2
        );
        imageView.setLayoutParams(imagePl);
        padding1 = Launcher.instance.padding + Launcher.instance.padding / 4;
        imageView.setImageResource(R.drawable.add);
        imageView.setPadding(padding1, padding1, padding1, padding1);
        myCouner1.addView(imageView);
        // The plus button gets mode 0 and the builder itself. The minus button below gets mode 1,
        // so the one listener class handles both directions.
        myCouner1.setOnClickListener(new BrightnessClickListener(this, context, resolver, window, 0));

        myCouner2 = new RelativeLayout(context);
        layoutParamsCou = new RelativeLayout.LayoutParams(
                themeBarParams.width / 2,
                themeBarParams.width / 2);

        myCouner2.setLayoutParams(layoutParamsCou);
        myCouner2.setBackgroundColor(Color.TRANSPARENT);
        myCouner2.setX(themeBarParams.width - Launcher.instance.padding / 2 - themeBarParams.width / 2);
        // The same mirrored Y as the left bar's lower button (692 in the example), so the two bars
        // line up.
        myCouner2.setY(themeBarParams.height - themeBarParams.height / 7 + Launcher.instance.padding - themeBarParams.width / 2);
        themeBar.addView(myCouner2);

        imageView = new ImageView(context);
        imagePl = new RelativeLayout.LayoutParams(
                themeBarParams.width / 2,
                themeBarParams.width / 2
        );
        imageView.setLayoutParams(imagePl);
        padding1 = Launcher.instance.padding + Launcher.instance.padding / 4;
        imageView.setImageResource(R.drawable.minus_white);
        imageView.setPadding(padding1, padding1, padding1, padding1);
        myCouner2.addView(imageView);
        myCouner2.setOnClickListener(new BrightnessClickListener(this, context, resolver, window, 1));

        rootLayout.addView(themeBar);

        // Dial gauge of three quarters of the width by 18% of the height. At 2400 px the first
        // argument is 300, and the size is 810 by 432.
        DualDialGauge dview = new DualDialGauge(
                Launcher.instance.screenHeight * 25 / 100 / 2,
                Launcher.instance.screenWidth * 3 / 4,
                Launcher.instance.screenHeight * 18 / 100,
                context, hex
        );

        RelativeLayout.LayoutParams layoutParamsd = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth * 3 / 4,
                Launcher.instance.screenHeight * 18 / 100
        );

        dview.setLayoutParams(layoutParamsd);
        layoutParamsd.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Centred, then moved up by half of 25% and half of 22% of the height, plus the shared
        // offset: -300 - 264 + 75 = -489 px at 2400 px height.
        dview.setY(- Launcher.instance.screenHeight * 25 / 100 / 2 - Launcher.instance.screenHeight * 22 / 100 / 2 + Launcher.instance.screenHeight / 32);
        dview.setBackgroundColor(Color.TRANSPARENT);

        Launcher.instance.panelRefs.register(dview);

        // The clock is a square of 15% of the screen height (360 px at 2400). It is centred inside
        // the dial gauge rather than in the root.
        int size1 = Launcher.instance.screenHeight * 15 / 100;

        centerButton = new AnalogClockView(context, size1, size1, tf);
        RelativeLayout.LayoutParams lf = new RelativeLayout.LayoutParams(size1, size1);

        centerButton.setLayoutParams(lf);
        lf.addRule(RelativeLayout.CENTER_IN_PARENT);

        centerButton.setBackgroundColor(Color.TRANSPARENT);

        Launcher.instance.panelRefs.clockView = centerButton;

        dview.addView(centerButton);
        rootLayout.addView(dview);

        // One empty id array is shared by all four upper cells. `buildItemConfig` stores the array
        // itself, so the cells hold the same object.
        int[] ids = new int[0];
        // `halfCell` is three sixteenths of the width: 1080 * 3 / 8 / 2 = 202 with integer
        // division. Subtracting two paddings (20 each) gives a 162 px square cell.
        int halfCell = Launcher.instance.screenWidth * 3 / 8 / 2;
        int cellSize = halfCell - Launcher.instance.padding * 2;

        topLeftCell = new RelativeLayout(context);
        RelativeLayout.LayoutParams cellParams = new RelativeLayout.LayoutParams(cellSize, cellSize);
        topLeftCell.setLayoutParams(cellParams);
        topLeftCell.setX(Launcher.instance.padding * 3 / 2.0f);
        // X is 1.5 paddings (30 px). Y is one eighth of the height minus padding (300 - 20 = 280
        // at 2400 px).
        topLeftCell.setY(Launcher.instance.screenHeight / 8.0f - Launcher.instance.padding);

        topLeftCell.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(topLeftCell);

        DialStyle view1 = buildItemConfig(cellSize, cellSize, 0, 60, ids);
        // Each upper cell is built from `dockApps` slot 4, 5, 6 or 7 with mode 1. The bottom bar
        // uses slots 0 to 3 with mode 2.
        topLeftCell.addView(TextStyler.buildCell(Launcher.instance.dockApps, 4, view1, 1));

        topRightCell = new RelativeLayout(context);
        cellParams = new RelativeLayout.LayoutParams(cellSize, cellSize);
        topRightCell.setLayoutParams(cellParams);
        // X = 1080 / 4 - 1080 / 15 + 20 = 270 - 72 + 20 = 218. Y = 300 - 1080 / 7 ≈ 145.7. This
        // cell sits higher than the first one.
        topRightCell.setX(Launcher.instance.screenWidth / 4.0f - Launcher.instance.screenWidth / 15.0f + Launcher.instance.padding);
        topRightCell.setY(Launcher.instance.screenHeight / 8.0f - Launcher.instance.screenWidth / 7.0f);

        topRightCell.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(topRightCell);

        view1 = buildItemConfig(cellSize, cellSize, 0, 60, ids);
        topRightCell.addView(TextStyler.buildCell(Launcher.instance.dockApps, 5, view1, 1));

        bottomLeftCell = new RelativeLayout(context);
        cellParams = new RelativeLayout.LayoutParams(cellSize, cellSize);
        bottomLeftCell.setLayoutParams(cellParams);
        // X = 810 - 162 + 60 = 708. Y is the same raised value as the previous cell.
        bottomLeftCell.setX(Launcher.instance.screenWidth * 3 / 4.0f - cellSize + Launcher.instance.padding * 3);
        bottomLeftCell.setY(Launcher.instance.screenHeight / 8.0f - Launcher.instance.screenWidth / 7.0f);

        bottomLeftCell.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(bottomLeftCell);

        view1 = buildItemConfig(cellSize, cellSize, 0, 60, ids);
        bottomLeftCell.addView(TextStyler.buildCell(Launcher.instance.dockApps, 6, view1, 1));

        bottomRightCell = new RelativeLayout(context);
        cellParams = new RelativeLayout.LayoutParams(cellSize, cellSize);
        bottomRightCell.setLayoutParams(cellParams);
        // X = 1080 - 162 - 30 = 888, which leaves a 30 px right gap matching the first cell's 30
        // px left gap. It also shares that cell's Y of 280.
        bottomRightCell.setX(Launcher.instance.screenWidth - cellSize - Launcher.instance.padding * 3 / 2.0f);
        bottomRightCell.setY(Launcher.instance.screenHeight / 8.0f - Launcher.instance.padding);

        bottomRightCell.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(bottomRightCell);

        view1 = buildItemConfig(cellSize, cellSize, 0, 60, ids);
        bottomRightCell.addView(TextStyler.buildCell(Launcher.instance.dockApps, 7, view1, 1));

        // Bottom bar: full width and one fifth of the width high (216 px at 1080). It is aligned
        // to the bottom of `bottomContainer`, the parent it is added to.
        bottomBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 5);
        bottomBar.setLayoutParams(bottomParams);

        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setBackgroundColor(Color.TRANSPARENT);

        // Arrow bar of a quarter width plus 2.5 paddings (270 + 50 = 320 px), one tenth of the
        // width high (108). It sits 216 / 10.0 = 21.6 px below the top of the bottom bar.
        ArrowBarView myIconB = new ArrowBarView(
                Launcher.instance.screenWidth / 4 + 5 * Launcher.instance.padding / 2, Launcher.instance.screenWidth / 10, 0, context, hex);
        layoutParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 4 + 5 * Launcher.instance.padding / 2, Launcher.instance.screenWidth / 10);

        myIconB.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        myIconB.setY(Launcher.instance.screenWidth / 5 / 10.0f);
        myIconB.setBackgroundColor(Color.TRANSPARENT);

        Launcher.instance.panelRefs.register(myIconB);
        bottomBar.addView(myIconB);

        // The label has the arrow bar's exact size and is centred in it. A tap on the arrow bar
        // runs action 8.
        AppLabelView mydial = new AppLabelView(Launcher.instance.screenWidth / 4 + 5 * Launcher.instance.padding / 2, Launcher.instance.screenWidth / 10, context, tf);
        layoutParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 4 + 5 * Launcher.instance.padding / 2, Launcher.instance.screenWidth / 10);

        mydial.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mydial.setBackgroundColor(Color.TRANSPARENT);
        Launcher.instance.panelRefs.register(mydial);
        myIconB.addView(mydial);
        myIconB.setOnClickListener(new ActionClickListener(8));

        // The bottom bar is attached outside the returned root, so it is positioned by the
        // container's layout and not by the root's.
        bottomContainer.addView(bottomBar);
        // Bottom buttons use one padding less than `halfCell`: 202 - 20 = 182 px.
        int buttonSize = halfCell - Launcher.instance.padding;

        DialStyle view2 = buildItemConfig(buttonSize, buttonSize, 0, 60, ids);
        bottomBar.addView(TextStyler.buildCell(Launcher.instance.dockApps, 0, view2, 2));

        // Slots 1 and 2 are given equal and opposite offsets of ±(182 + 20) = ±202 and text size
        // 50. Slots 0 and 3 keep offset 0 and size 60.
        DialStyle view3 = buildItemConfig(buttonSize, buttonSize, buttonSize + Launcher.instance.padding, 50, ids);
        bottomBar.addView(TextStyler.buildCell(Launcher.instance.dockApps, 1, view3, 2));

        // Slots 2 and 3 share this one-element id array. Slots 0 and 1 get the empty array.
        int[] ids1 = new int[] {11};

        DialStyle view4 = buildItemConfig(buttonSize, buttonSize, -(buttonSize + Launcher.instance.padding), 50, ids1);
        bottomBar.addView(TextStyler.buildCell(Launcher.instance.dockApps, 2, view4, 2));

        DialStyle view5 = buildItemConfig(buttonSize, buttonSize, 0, 60, ids1);
        bottomBar.addView(TextStyler.buildCell(Launcher.instance.dockApps, 3, view5, 2));

        return rootLayout;
    }

    /**
     * Builds a fresh DialStyle on each call. Size, offset, text size and ids come from the
     * arguments, while padding, spacing, typeface and density are read from `Launcher.instance` at
     * call time. The angles, radius, colour and flags are fixed. The id array is stored by
     * reference, not copied.
     */
    public static DialStyle buildItemConfig(int cellWidth, int cellHeight, int offset, int textSize, int[] buttonIds) {
        DialStyle config = new DialStyle();

        config.width = cellWidth;
        config.height = cellHeight;
        config.padding = Launcher.instance.padding;
        // Fixed 90-degree start and 90-degree sweep for every cell, whatever its size.
        config.startAngle = 90;
        config.sweepAngle = 90;
        // The one `textSize` argument sets both the text size and the label size.
        config.textSize = textSize;
        config.labelSize = textSize;
        config.spacing = Launcher.instance.getCellSpacing();
        // Cell labels are always white, unlike the gauges, which take the theme colour.
        config.colorHex = "FFFFFF";
        config.typeface = Launcher.instance.getTypeface();
        config.density = Launcher.instance.density;
        config.attached = false;
        config.offset = offset;
        config.mode = 0;
        config.radius = 60;
        config.ids = buttonIds;
        config.enabled = true;
        config.visible = true;
        return config;
    }
}
