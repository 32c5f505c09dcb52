package s6;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.home.pages.LauncherPagesAdapter;

import com.lw.highstyletablauncher.Launcher;

import java.util.ArrayList;

/**
 * Holds the pages of the dock settings pagers: with text size, the dock page and the text-size
 * page (adapter mode 1); without, the corner page and the page settings (adapter mode 4).
 */
public final class ThemePagesHost {
    public final ArrayList pages = new ArrayList();

    public final View createView(Launcher launcher, boolean withTextSize) {
        ViewPager pager = new ViewPager(launcher);
        pager.setAdapter(withTextSize ? new LauncherPagesAdapter(this) : new LauncherPagesAdapter(this, 0));
        return pager;
    }
}
