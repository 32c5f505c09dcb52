/*
 * Groups stateless helpers that read the launcher-wide singletons Launcher.instance,
 * Launcher.context and Preferences.instance, so they work only after those are set. The styling
 * helpers prepend '#' to six-digit hex strings, the form in which all colours here are passed.
 * buildCell is the longest path. It sizes a DialView from the given DialStyle and places the icon,
 * with the stored icon padding, inside it. It also adds a label for corner cells and wires a tap
 * to launchApp.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;

import java.util.ArrayList;
import java.util.Locale;

import app.dial.DialView;
import app.model.AppEntry;
import app.widget.WeekWheelView;
import core.DialStyle;
import core.Preferences;
import app.widget.WidgetEvent;

/**
 * Static helpers of the launcher: text styling, dock cells, app launching, and the values the
 * weather widgets show.
 */
public final class TextStyler {
    /**
     * Text size sp + sizeOffset in sp, colour "#" + hex, and the typeface; flag 1 makes it bold
     * (titles), 0 keeps it normal.
     */
    public static void applyTextStyle(TextView tv, int sp, int sizeOffset, String hex, Typeface typeface, int flag) {
        // Adds the offset to the base size: a 16 sp base with offset 2 gives 18 sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp + sizeOffset);
        tv.setTextColor(Color.parseColor("#" + hex));
        // Any flag other than 1 gives normal weight.
        tv.setTypeface(typeface, flag == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Gives the view a background filled with baseHex and outlined 1dp in hex: an oval for flag
     * 0, a rectangle otherwise.
     */
    public static void applyColors(View view, String baseHex, String hex, int flag) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(flag == 0 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        background.setColor(Color.parseColor("#" + baseHex));
        // The outline is 1 dp converted with the screen density, for example 3 px at density 2.75.
        background.setStroke(dpToPx(1), Color.parseColor("#" + hex));
        view.setBackground(background);
    }

    /** Applies the current theme colour, typeface and texts again to every registered view. */
    public static void refresh() {
        Launcher.panelRefs.applyTheme();
    }

    public static boolean isCustomKeyboardEnabled() {
        return Preferences.instance.isCustomKeyboardEnabled();
    }

    /** The height of the navigation bar over the window's bottom, 0 when there is none. */
    public static int getBottomInset() {
        WindowInsets insets = Launcher.instance.getWindow().getDecorView().getRootWindowInsets();
        // Insets are null while the decor view is not attached, so the method returns 0 then.
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 1.5 dp at density 2.0 gives 3, and 1 dp at 1.75 gives 2.
        return Math.round(dp * Launcher.instance.density);
    }

    /** The system screen brightness, 0..255. */
    public static int getBrightness() {
        // Returns 255 when the setting is absent.
        return Settings.System.getInt(Launcher.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * One dock cell for dockApps slot index: the dial decoration (app.dial.DialView) with the
     * app's icon inside its inner circle, padded by the icon padding setting. Kind 1 (the corner
     * cells) adds the app's label under the dial, kind 2 (the bottom bar) shows the icon only.
     * style.ids are RelativeLayout rules for the cell, style.offset moves it sideways. A tap opens
     * the app; an empty slot shows the bare dial and does nothing.
     */
    public static View buildCell(ArrayList<AppEntry> dockApps, int index, DialStyle style, int kind) {
        Context context = Launcher.instance;
        AppEntry app = dockApps.get(index);
        RelativeLayout cell = new RelativeLayout(context);
        // The cell takes the full style size; style.width is narrowed only afterwards, for the
        // dial.
        RelativeLayout.LayoutParams cellParams = new RelativeLayout.LayoutParams(style.width, style.height);
        for (int rule : style.ids) {
            cellParams.addRule(rule);
        }
        cell.setLayoutParams(cellParams);
        cell.setTranslationX(style.offset);

        // textSize is per cent of a fifth of the cell height: 60 gives 12% of it.
        float labelSize = style.height * style.textSize / 500f;
        // Only corner cells reserve label space, one and a half times the label size: height 200
        // and textSize 60 give a 24 px label and a 36 px label strip.
        int labelHeight = kind == 1 ? (int) (labelSize * 3 / 2) : 0;
        // The dial is square and reads its size from style.width.
        style.width = Math.min(style.width, style.height - labelHeight);
        DialView dial = new DialView(context, style);
        RelativeLayout.LayoutParams dialParams = new RelativeLayout.LayoutParams(style.width, style.width);
        dialParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dial.setLayoutParams(dialParams);
        cell.addView(dial);
        // An empty slot keeps its layout rules and dial but gets no icon, label or click handler.
        if (app == null) {
            return cell;
        }

        // The inner circle of the dial is inset a tenth of its size on each side.
        ImageView icon = new ImageView(context);
        // The icon box is four fifths of the dial, so a 164 px dial gives 131 px.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(style.width * 4 / 5, style.width * 4 / 5);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(iconParams);
        int padding = Preferences.instance.getIconPadding();
        // The same stored padding on all sides shrinks the drawable inside the fixed box; padding
        // 10 leaves 111 px.
        icon.setPadding(padding, padding, padding, padding);
        // A null drawable, for an uninstalled app, leaves the icon empty.
        icon.setImageDrawable(IconLoader.getIcon(app.packageName, app.activityName));
        dial.addView(icon);

        if (kind == 1) {
            TextView label = new TextView(context);
            // The label spans the full cell width and is aligned to the bottom, inside the strip
            // reserved above, as one line cut with an ellipsis.
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, labelHeight);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            label.setLayoutParams(labelParams);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setText(app.label);
            // Uses pixel units, as labelSize was derived from pixel heights.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
            label.setTextColor(Color.parseColor("#" + style.colorHex));
            label.setTypeface(style.typeface);
            cell.addView(label);
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // app is captured from the slot at build time, so replacing the entry in dockApps
                // later does not reach this cell.
                launchApp(app.packageName);
            }
        });
        return cell;
    }

    /** Starts the package's launcher activity; does nothing for an unknown package. */
    public static void launchApp(String packageName) {
        // The intent is null when the package has no launcher activity.
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            Launcher.instance.startActivity(intent);
        }
    }

    /**
     * "BIND_VIEW", the only action (long press on the clock or battery widget, event from
     * WidgetEvent), opens the system's app chooser; Launcher.onActivityResult stores the picked app
     * as the one that widget opens.
     */
    public static void bindWidgetApp(Object event, String action) {
        Intent apps = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY).putExtra(Intent.EXTRA_INTENT, apps);
        // The request code tells onActivityResult which widget the pick is for: CLOCK gets
        // BIND_CLOCK, and any other widget gets BIND_BATTERY.
        int request = "CLOCK".equals(((WidgetEvent) event).widget) ? Launcher.BIND_CLOCK : Launcher.BIND_BATTERY;
        Launcher.instance.startActivityForResult(pick, request);
    }

    /** A month name with a capital first letter, e.g. "JANUARY" gives "January". */
    public static String capitalize(String name) {
        // Uses the default locale for both case changes.
        return name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1).toLowerCase(Locale.getDefault());
    }

    /** °C to °F, to the nearest degree. */
    public static int toFahrenheit(int celsius) {
        // celsius * 9 is an integer, then divided as a float before rounding: 21 gives 189 / 5 =
        // 37.8, which rounds to 38, plus 32 gives 70.
        return Math.round(celsius * 9 / 5f) + 32;
    }

    /** Short weekday name of today plus i days. */
    public static String dayLabel(int i) {
        return WeekWheelView.getWeekdayName(i);
    }

    /**
     * The stored minimum in °C. There is no forecast source, so every day shows the stored range.
     */
    public static int minTemperature(int day) {
        // Falls back to 5 °C when no minimum is stored.
        return Preferences.instance.getInt(R.string.pref_key__temp_min, 5);
    }

    /** The stored maximum in °C, for every day (see minTemperature). */
    public static int maxTemperature(int day) {
        // Falls back to 10 °C when no maximum is stored.
        return Preferences.instance.getInt(R.string.pref_key__temp_max, 10);
    }
}
