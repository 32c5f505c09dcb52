/*
 * EqualizerView and ProgressBarView implement this with only setLabel doing work, repainting while
 * attached; StyleableWidget extends it.
 */
package theme;

import android.graphics.Typeface;

/**
 * A view that follows the launcher theme: the registry gives it the theme colour (6 hex digits,
 * no '#'), the app typeface, and asks it to reload its caption.
 */
public interface Labelled {
    void setLabel(String hex);

    void setTypeface(Typeface tf);

    void updateText();
}
