/*
 * Extends HeaderPage, whose initialize and addHeader set up root, the launcher and the size, text
 * and margin fields this build reads, so initialize must run first. Rows are stacked in a vertical
 * list placed below the header, each row followed by a divider.
 */
package app.page;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.AppEntry;
import app.util.IconLoader;
import app.util.TextStyler;

import com.lw.highstyletablauncher.Launcher;

/**
 * A page listing the apps of the dock: variant 0 the four bottom slots (dockApps 0 to 3),
 * variant 1 the four corner cells (dockApps 4 to 7). Each row shows the app's icon and label.
 */
public final class DockPageBuilder extends HeaderPage {
    public final int variant;

    public DockPageBuilder(int variant) {
        this.variant = variant;
    }

    public final View build() {
        initialize();
        addHeader(variant == 0 ? "Dock" : "Corners");
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        // The divider under the header is one pixel high.
        list.setY(rowHeight + 1);
        // Variant 1, for example, loops over slots 4 to 7, so dockApps must hold at least variant
        // * 4 + 4 entries.
        for (int slot = variant * 4; slot < variant * 4 + 4; slot++) {
            AppEntry entry = Launcher.instance.dockApps.get(slot);
            LinearLayout row = new LinearLayout(launcher);
            row.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, rowHeight));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(margin * 2, margin, margin * 2, margin);
            ImageView icon = new ImageView(launcher);
            // The icon is square: the row height less the vertical padding on both sides. A row
            // height of 100 with a margin of 10 gives 80.
            icon.setLayoutParams(new LinearLayout.LayoutParams(rowHeight - margin * 2, rowHeight - margin * 2));
            TextView label = new TextView(launcher);
            label.setPadding(margin * 2, 0, 0, 0);
            // An empty slot still gets a row, with no icon and the label Empty.
            if (entry != null) {
                icon.setImageDrawable(IconLoader.getIcon(entry.packageName, entry.activityName));
                label.setText(entry.label);
            } else {
                label.setText("Empty");
            }
            TextStyler.applyTextStyle(label, 16, textSize, textColor, typeface, 0);
            row.addView(icon);
            row.addView(label);
            list.addView(row);
            list.addView(createDivider());
        }
        root.addView(list);
        return root;
    }
}
