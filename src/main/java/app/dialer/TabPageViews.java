/*
 * Builds the three long-lived holders from one context after AppState.load, so the state is loaded
 * before any holder reads it.
 */
package app.dialer;

import android.content.Context;

import app.notes.NotesLayoutHolder;
import app.util.AppState;
import music.MusicPanel;
import quote.QuoteViewHolder;

/**
 * Holder of the screen views that outlive the tab fragments: the music panel, the quote page
 * containers and the notes containers. The Launcher creates it once, before the pages are built,
 * and keeps it in DockPanelBuilder.tabPageViews.
 */
public final class TabPageViews {
    public final MusicPanel musicPanel;
    public final QuoteViewHolder quoteHolder;
    public final NotesLayoutHolder notesView;

    public TabPageViews(Context context) {
        // Must come first: the NotesLayoutHolder constructor lists AppState.notes.
        AppState.load(context);
        musicPanel = new MusicPanel(context);
        quoteHolder = new QuoteViewHolder(context);
        notesView = new NotesLayoutHolder(context);
    }
}
