package app.header;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.lw.highstyletablauncher.Launcher;

/**
 * The header row of a HeaderPage: a horizontal strip holding the page title, centred vertically.
 */
public final class HeaderRow extends LinearLayout {

    public HeaderRow(Launcher launcher, int width, int height) {
        super(launcher);
        setMinimumWidth(width);
        setMinimumHeight(height);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
