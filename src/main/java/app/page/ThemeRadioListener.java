/*
 * Keeps three text-size radio buttons mutually exclusive. The checked button becomes a stored size
 * offset, which also restyles the page's sample title.
 */
package app.page;

import android.widget.CompoundButton;

import app.util.TextStyler;
import core.Preferences;

/**
 * The small, medium and large buttons of the text-size page. Checking one unchecks the other two,
 * stores its size offset (index × 2: 0, 2 or 4) and restyles the sample title with it.
 */
public final class ThemeRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final PanelStyle style;
    public final CompoundButton otherA;
    public final CompoundButton otherB;
    public final int index;

    public ThemeRadioListener(PanelStyle style, CompoundButton otherA, CompoundButton otherB, int index) {
        this.style = style;
        this.otherA = otherA;
        this.otherB = otherB;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Unchecking the previously checked button below calls its listener with checked false.
        // Returning here keeps that call from storing or restyling again.
        if (!checked) {
            return;
        }
        otherA.setChecked(false);
        otherB.setChecked(false);
        // Index 0, 1 or 2 gives offset 0, 2 or 4. The title is then drawn at 22 + offset sp, so
        // large gives 26 sp.
        style.textSizeMode = index * 2;
        Preferences.instance.setTextSizeMode(style.textSizeMode);
        TextStyler.applyTextStyle(style.titleView, 22, style.textSizeMode, style.accentColor, style.font, 0);
    }
}
