/*
 * Construction passes only the launcher as context; size and layout params come from the code that
 * adds the row.
 */
package app.header;

import android.widget.LinearLayout;

import com.lw.highstyletablauncher.Launcher;

/**
 * The header row of a HeaderPage: a horizontal strip holding the page title. The page gives it
 * its size and orientation.
 */
public final class HeaderRow extends LinearLayout {

    public HeaderRow(Launcher launcher, int width, int height) {
        super(launcher);
    }
}
