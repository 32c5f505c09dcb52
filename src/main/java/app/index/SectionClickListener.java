/*
 * A single callback that receives the tapped row's entry; SlidingPanelHelper implements it to
 * launch the app.
 */
package app.index;

import app.model.AppEntry;

/**
 * Told which app row of a SectionIndexView was tapped.
 */
public interface SectionClickListener {
    void onSectionClick(AppEntry entry);
}
