/*
 * Adds nothing to IconButtonView but a name: the four-argument constructor gives kind 0, so it
 * draws the plate and ignores ColorMode.current.
 */
package app.widget;

import android.content.Context;

/**
 * The round plate behind a tab icon, drawn as the dock's settings plate (IconButtonView kind 0):
 * the colour at alpha 0x4D, outlined in the colour. The icon is added as a child.
 */
public final class IndicatorView extends IconButtonView {

    public IndicatorView(int width, int height, Context context, String label) {
        super(width, height, context, label);
    }
}
