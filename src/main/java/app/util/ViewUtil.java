/*
 * Thin wrappers that build an Android colour string from a prefix and hex digits and pass it to
 * Color.parseColor, or set a view's size, text or colour in one call. The StringBuilder versions
 * append to the caller's builder in place. Each call therefore needs a builder that holds only the
 * prefix, since a reused builder still carries the digits of the previous call.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Small helpers shared by the layout and drawing code. Colour strings are "#" or "#AA" prefixes
 * plus six hex digits.
 */
public final class ViewUtil {

    /** Parses the prefix in sb followed by hex. */
    public static int parseColor(StringBuilder sb, String hex) {
        // Color.parseColor throws IllegalArgumentException unless the result is # plus 6 or 8 hex
        // digits, for example "#" + "FF0000" or "#80" + "FF0000".
        return Color.parseColor(sb.append(hex).toString());
    }

    /** Gives v RelativeLayout params of w x h. */
    public static void setSize(int w, int h, View v) {
        v.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
    }

    /** Sets the string resource resId as the text of tv. */
    public static void setText(Context context, int resId, TextView tv) {
        tv.setText(context.getResources().getString(resId));
    }

    /** Sets the paint colour prefix + hex. */
    public static void setPaintColor(String prefix, String hex, Paint paint) {
        paint.setColor(Color.parseColor(prefix + hex));
    }

    /** Sets the paint colour from the prefix in sb followed by hex. */
    public static void setPaintColor(StringBuilder sb, String hex, Paint paint) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
    }

    /** Sets the view's background colour from the prefix in sb followed by hex. */
    public static void setBackgroundColor(StringBuilder sb, String hex, View v) {
        v.setBackgroundColor(Color.parseColor(sb.append(hex).toString()));
    }
}
