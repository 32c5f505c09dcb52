/*
 * Builds a full-screen panel in code, sizing every view from the launcher's screen width, screen
 * height, theme color and typeface. The panel holds, from the top down, a large centered view, a
 * gauge that rotates into place, two tilted buttons, a progress bar with two sliding-line
 * children, and a strip at the top that can be shifted half out of view. The strip holds a shape
 * view, a horizontally scrolling week view and an arrow image. Launcher.instance and
 * DockPanelBuilder.prefs must be set before onCreateView runs. Most views are registered with
 * Launcher.panelRefs, and the gauge and its animation are kept in static fields.
 */
package app.dialer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.home.pages.TouchHandler;

import progress.ProgressBarView;

import util.MathUtil;

import app.widget.ShapeIconView;
import app.widget.SlidingLineView;
import app.widget.TemperatureGaugeView;
import app.widget.TemperatureView;
import app.widget.WeekView;
import app.widget.ZoomButton;

/**
 * Has no XML layout: onCreateView creates, measures and positions every view, and onCreate only
 * defers to the superclass.
 */
public class TabFragment extends Fragment {
    /**
     * Static, so code outside the fragment can reach the gauge; each call to onCreateView replaces
     * it with a new gauge.
     */
    public static TemperatureGaugeView spinnerView;
    /**
     * Also replaced on each call to onCreateView, together with the gauge it animates.
     */
    public static RotateAnimation spinAnimation;
    public RelativeLayout root;
    /**
     * These are set in onCreateView and are zero until then. For example, a 1200 px width gives
     * unitSize 20, and a 1920 px height gives contentHeight 1920 - 274 = 1646.
     */
    public int unitSize, screenWidth, contentHeight;
    /**
     * Hex digits without a leading '#', because the code builds color strings by putting a prefix
     * in front of it.
     */
    public String colorHex;
    public Typeface typeface;
    public Context context;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context and sizes are read again on every call, so a recreated view picks up the current
        // launcher values.
        context = requireContext();
        screenWidth = Launcher.instance.screenWidth;
        unitSize = screenWidth / 60;
        colorHex = Launcher.instance.getThemeColor();
        int screenHeight = Launcher.instance.screenHeight;
        typeface = Launcher.instance.getTypeface();
        // Takes a seventh of the screen height off the top-level height; integer division rounds
        // each part down.
        contentHeight = screenHeight - screenHeight / 7;
        root = new RelativeLayout(context);
        root.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, contentHeight));
        root.setBackgroundColor(Color.TRANSPARENT);
        // Width is about two thirds of the screen: 1200 gives 600 + 200 = 800. Height is five
        // sixths of contentHeight: 1646 gives 1646 - 274 = 1372.
        TemperatureView temperatureView = new TemperatureView(context, screenWidth / 2 + screenWidth / 6,
                contentHeight - contentHeight / 6, typeface, DockPanelBuilder.prefs);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth / 2 + screenWidth / 6,
                contentHeight - contentHeight / 6);
        temperatureView.setLayoutParams(layoutParams);
        // The rule goes on the same params object that was just set, so it still applies at the
        // first layout.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Prefixing "#00" gives an eight-digit ARGB string with zero alpha, which makes the
        // background fully transparent. Color.parseColor accepts this only when colorHex has six
        // hex digits.
        temperatureView.setBackgroundColor(Color.parseColor("#00" + colorHex));
        // contentHeight / 5 / 2 is a tenth of the height, rounded down twice; with 1646 and unit
        // 20 this gives 164 + 60 = 224.
        temperatureView.setY(contentHeight / 5 / 2 + unitSize * 3);
        Launcher.panelRefs.registerTypefaceView(temperatureView);
        root.addView(temperatureView);

        // With width 1200, the gauge box is 900 by 720, since its height is four fifths of
        // spin_dim.
        int spin_dim = screenWidth * 3 / 4;
        int spin_margin_top = contentHeight / 10;
        RelativeLayout spin_rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(spin_dim, spin_dim - spin_dim / 5);
        spin_rl.setLayoutParams(layoutParams0);
        layoutParams0.addRule(RelativeLayout.CENTER_IN_PARENT);
        spin_rl.setY(spin_margin_top);
        spinnerView = new TemperatureGaugeView(spin_dim / 10, spin_dim, spin_dim - spin_dim / 5,
                context, typeface, DockPanelBuilder.prefs, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(spin_dim, spin_dim - spin_dim / 5);
        spinnerView.setLayoutParams(layoutParams1);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.registerTypefaceView(spinnerView);

        // Turns the gauge half a turn, from -180 to -360 degrees, around (spin_dim / 2, box height
        // / 2 - spin_dim / 10). For a 900 by 720 box the pivot is (450, 270). The rotation is
        // linear and lasts 300 ms, and fillAfter stays at its default, so the view ends in its
        // laid-out pose.
        spinAnimation = new RotateAnimation(-180, -360, spin_dim / 2,
                ((spin_dim - spin_dim / 5) / 2) - spin_dim / 10);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setDuration(300);
        // The animation is set before the view is attached, and it plays once the view is first
        // drawn.
        spinnerView.startAnimation(spinAnimation);
        spin_rl.addView(spinnerView);
        root.addView(spin_rl);

        int top = contentHeight / 2;
        // Half the content height, plus a tenth, minus half the gauge box height: 823 + 164 - 360
        // = 627 for the example sizes.
        int set_temp_y = top + contentHeight / 10 - (spin_dim - spin_dim / 5) / 2;
        ZoomButton set_temp_button = new ZoomButton(requireContext(), colorHex,
                screenWidth / 4, contentHeight / 15, typeface,1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                screenWidth / 4, contentHeight / 15);
        set_temp_button.setLayoutParams(layoutParams2);
        // Raising the button by its own height (1646 / 15 = 109) puts its top at 518. The second
        // button uses the same height with the opposite tilt.
        set_temp_button.setY(set_temp_y - contentHeight / 15);
        set_temp_button.setRotation(30);
        set_temp_button.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(set_temp_button);
        root.addView(set_temp_button);
        ZoomButton morph_button = new ZoomButton(requireContext(), colorHex,
                screenWidth / 4, contentHeight / 15, typeface, 0);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                screenWidth / 4, contentHeight / 15);
        morph_button.setLayoutParams(layoutParams3);
        // Setting x to the screen width minus the button width puts the button flush with the
        // right edge, mirroring the left button at x 0.
        morph_button.setX(screenWidth - screenWidth / 4f);
        morph_button.setY(set_temp_y - contentHeight / 15f);
        morph_button.setRotation(-30);
        morph_button.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(morph_button);
        root.addView(morph_button);

        // For width 1200 and unit 20 this is 450 - 40 = 410. prog_y adds a tenth and two
        // fifteenths of the content height: 164 + 218 = 382.
        int prog_dim = screenWidth * 3 / 8 - unitSize * 2;
        int prog_y = contentHeight / 10 + contentHeight / 15 * 2;
        RelativeLayout prog_rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(prog_dim, contentHeight / 9);
        prog_rl.setLayoutParams(layoutParams4);
        layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        prog_rl.setY(prog_y);
        ProgressBarView progressBarView = new ProgressBarView(context, prog_dim,
                contentHeight / 9, colorHex);
        progressBarView.setLayoutParams(new RelativeLayout.LayoutParams(prog_dim, contentHeight / 9));
        progressBarView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(progressBarView);
        prog_rl.addView(progressBarView);

        // Defaults to true when the preference is unset. Both sliding lines get the same value.
        boolean anim_status = DockPanelBuilder.prefs.getBoolean(R.string.pref_key__animation_status, true);
        // Height is a ninth of the content height less 1/18 of that (182 - 10 = 172 for 1646). The
        // margin set below moves it down by 182 / 27 = 6 px.
        SlidingLineView slidingLineView = new SlidingLineView(context, prog_dim,
                contentHeight / 9 - contentHeight / 9 / 18, anim_status, prog_dim / 10, prog_dim - prog_dim / 10, 0);

        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(prog_dim,
                contentHeight / 9 - contentHeight / 9 / 18);
        slidingLineView.setLayoutParams(layoutParams5);
        layoutParams5.setMargins(0, contentHeight / 9 / 27, 0, 0);
        slidingLineView.setBackgroundColor(Color.TRANSPARENT);
        progressBarView.addView(slidingLineView);
        // The list is created lazily and never cleared here, so each call to onCreateView adds two
        // more entries.
        if (Launcher.panelRefs.animatedViews == null)
            Launcher.panelRefs.animatedViews = new ArrayList<>();
        Launcher.panelRefs.animatedViews.add(slidingLineView);

        // Narrower than the bar by a fourteenth, and moved right by a twenty-fifth of prog_dim
        // through its left margin.
        SlidingLineView slidingLineView1 = new SlidingLineView(context, prog_dim - prog_dim / 14,
                contentHeight / 9, anim_status, contentHeight / 9 / 9, contentHeight / 9
                - contentHeight / 9 / 6, 1);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(prog_dim - prog_dim / 14,
                contentHeight / 9);
        slidingLineView1.setLayoutParams(layoutParams6);
        layoutParams6.setMargins(prog_dim / 25, 0, 0, 0);
        slidingLineView1.setBackgroundColor(Color.TRANSPARENT);
        progressBarView.addView(slidingLineView1);
        if (Launcher.panelRefs.animatedViews == null)
            Launcher.panelRefs.animatedViews = new ArrayList<>();
        Launcher.panelRefs.animatedViews.add(slidingLineView1);

        // The container joins root only after both lines are inside the progress bar.
        root.addView(prog_rl);

        RelativeLayout leftCircleView = new RelativeLayout(context);
        int left_circle_dim = screenWidth;
        // A fifth of the content height plus one unit: 329 + 20 = 349 for the example sizes.
        int left_circle_height = (contentHeight / 5) + unitSize;
        leftCircleView.setLayoutParams(new RelativeLayout.LayoutParams(left_circle_dim, left_circle_height));
        // When the preference is false or missing, the strip starts raised by half its height
        // (-174), so its upper half, which holds the scroll row, sits above the panel.
        leftCircleView.setY(DockPanelBuilder.prefs.getBoolean(R.string.pref_key__weather_days_open, false) ? 0 : -left_circle_height / 2);
        ShapeIconView circle = new ShapeIconView(context);
        circle.attached = false;
        circle.label = colorHex;
        // Precompute the shape's geometry only when it has a non-empty size
        if (left_circle_dim != 0 && left_circle_height / 2 != 0) {
            circle.size = left_circle_dim;
            circle.offset = left_circle_dim / 60;
            circle.centerX = left_circle_dim / 2;
            // For width 1200 and strip height 349: offset 20, stroke 5, baseY and centerY both 174
            // - 5 - 75 = 94, midX 40, lowY 34, rightX 1220.
            circle.baseY = left_circle_height / 2 - circle.offset / 4 - left_circle_dim / 16;
            circle.bounds = new RectF();
            circle.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circle.shapePath = new Path();
            circle.strokeWidth = circle.offset / 4;
            circle.centerY = left_circle_height / 2 - circle.strokeWidth - circle.size / 16;
            circle.midX = circle.offset * 2;
            circle.lowY = circle.centerY - circle.offset * 3;
            circle.rightX = circle.size + circle.offset;
        }
        circle.setOnTouchListener(new TouchHandler(circle, context, 12));
        circle.setLayoutParams(new RelativeLayout.LayoutParams(left_circle_dim, left_circle_height / 2));
        // The shape fills the lower half of the strip, below the scroll row, which takes the upper
        // half.
        circle.setY(left_circle_height / 2);
        circle.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(circle);
        leftCircleView.addView(circle);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        horizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                left_circle_height / 2));
        horizontalScrollView.setBackgroundColor(Color.TRANSPARENT);
        horizontalScrollView.setScrollbarFadingEnabled(false);
        // The scroll bar is a third of a unit thick and stays visible, because fading is disabled.
        horizontalScrollView.setScrollBarSize(unitSize / 3);
        // Swap the scroll bar thumb drawable through the view's private scroll cache
        try {
            // Each step looks up a non-public framework member by name. Any missing member, null
            // value or access error ends in the catch, and the default thumb stays in place.
            Field field = View.class.getDeclaredField("mScrollCache");
            field.setAccessible(true);
            Object scrollCache = field.get(horizontalScrollView);

            Field field1 = scrollCache.getClass().getDeclaredField("scrollBar");
            field1.setAccessible(true);
            Object scrollBar = field1.get(scrollCache);

            Method method = scrollBar.getClass()
                    .getDeclaredMethod("setHorizontalThumbDrawable", Drawable.class);
            method.setAccessible(true);
            method.invoke(scrollBar, context.getResources().getDrawable(R.drawable.scroll_bar));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // At twice five sixths of the screen width (2000 px for 1200), the week view is wider than
        // the screen, so the scroll view can scroll it. Its layout height is 1000 / 4 - 20 = 230.
        WeekView weekView = new WeekView((screenWidth - screenWidth / 6) * 2, left_circle_height / 2,
                (screenWidth - screenWidth / 6) / 4 - unitSize, context, typeface, DockPanelBuilder.prefs, colorHex);
        weekView.setLayoutParams(new RelativeLayout.LayoutParams((screenWidth - screenWidth / 6) * 2,
                (screenWidth - screenWidth / 6) / 4 - unitSize));
        weekView.setGravity(Gravity.CENTER_HORIZONTAL);
        weekView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.registerTypefaceView(weekView);
        horizontalScrollView.addView(weekView);
        leftCircleView.addView(horizontalScrollView);
        ImageView iv = new ImageView(context);
        // The arrow is an eighth of the strip width by a sixteenth (150 by 75 for 1200) and is
        // centered horizontally in the strip.
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(left_circle_dim / 8, left_circle_dim / 16);
        iv.setLayoutParams(buttonLayoutParams);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iv.setY(MathUtil.centerOffset(unitSize, 2, left_circle_height, left_circle_dim / 16));
        iv.setImageResource(R.drawable.arrow_down);
        leftCircleView.addView(iv);
        // The listener gets the strip and its full height, the same height the initial collapsed
        // offset is derived from.
        iv.setOnClickListener(new DaysToggleListener(leftCircleView, left_circle_height));
        root.addView(leftCircleView);

        // The fields above keep pointing at this tree, so they reflect the most recently created
        // view.
        return root;
    }

}
