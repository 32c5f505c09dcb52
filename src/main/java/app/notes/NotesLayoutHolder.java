/*
 * Builds the whole notes view tree eagerly from one context and wires its buttons, so the fragment
 * only fills the empty holders and switches visibility. Note text goes from the two edit fields,
 * found by child position, into AppState. showNotesList rebuilds the rows from AppState.notes on
 * every call. The getters hand these same containers to the fragment.
 */
package app.notes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.dialer.DockPanelBuilder;
import app.util.AppState;
import app.util.TextStyler;

import com.lw.highstyletablauncher.Launcher;

/**
 * The notes page's containers, which outlive NoteEditorFragment. The full-screen view holds the
 * start button, the notes strip (heading button and the list of notes) and, above them, the
 * add-note form (save button, title and description). All three start hidden; the fragment shows
 * the start button or the strip. Start and heading open the form; save stores the typed note,
 * closes the form and shows the strip.
 */
public final class NotesLayoutHolder {
    public final RelativeLayout notesFullScreen, addNoteStartButton, showNotes, addNoteHeadingButton;
    public final RelativeLayout addNotesDialog, saveNoteButton, titleEditText, descriptionEditText;
    public final ScrollView notesScroll;
    public final LinearLayout notesList;

    public NotesLayoutHolder(Context context) {
        notesFullScreen = new RelativeLayout(context);
        notesFullScreen.addView(addNoteStartButton = new RelativeLayout(context));
        notesFullScreen.addView(showNotes = new RelativeLayout(context));
        showNotes.addView(notesScroll = new ScrollView(context));
        notesScroll.addView(notesList = new LinearLayout(context));
        notesList.setOrientation(LinearLayout.VERTICAL);
        showNotes.addView(addNoteHeadingButton = new RelativeLayout(context));
        // Added last, so the form draws above the start button and the strip.
        notesFullScreen.addView(addNotesDialog = new RelativeLayout(context));
        addNotesDialog.addView(saveNoteButton = new RelativeLayout(context));
        addNotesDialog.addView(titleEditText = new RelativeLayout(context));
        addNotesDialog.addView(descriptionEditText = new RelativeLayout(context));
        addNoteStartButton.setVisibility(View.GONE);
        showNotes.setVisibility(View.GONE);
        addNotesDialog.setVisibility(View.GONE);
        // Both openers only reveal the form; the strip and start button keep their visibility.
        addNoteStartButton.setOnClickListener(v -> addNotesDialog.setVisibility(View.VISIBLE));
        addNoteHeadingButton.setOnClickListener(v -> addNotesDialog.setVisibility(View.VISIBLE));
        saveNoteButton.setOnClickListener(v -> {
            // Each field sits in a holder the fragment puts first in its container.
            EditText title = (EditText) ((ViewGroup) titleEditText.getChildAt(0)).getChildAt(0);
            EditText description = (EditText) ((ViewGroup) descriptionEditText.getChildAt(0)).getChildAt(0);
            // Saved through DockPanelBuilder.prefs. The fields are then cleared, so the next note
            // starts empty.
            AppState.addNote(DockPanelBuilder.prefs, title.getText().toString(), description.getText().toString());
            title.getText().clear();
            description.getText().clear();
            addNotesDialog.setVisibility(View.GONE);
            addNoteStartButton.setVisibility(View.GONE);
            showNotes.setVisibility(View.VISIBLE);
            // Rebuilt so the new note appears in the list.
            showNotesList();
        });
        // Lists the stored notes once at construction, while everything is still hidden.
        showNotesList();
    }

    /**
     * Lists every note, title over description, in the strip below its heading row (a ninth of
     * the content height, as the fragment sizes it).
     */
    public void showNotesList() {
        // For example, a screen height of 1400 gives 1400 - 200 = 1200 of content and a 133-pixel
        // top margin for the heading row.
        int contentHeight = Launcher.instance.screenHeight - Launcher.instance.screenHeight / 7;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = contentHeight / 9;
        notesScroll.setLayoutParams(params);
        // Old rows are removed first, so repeated calls never show a note twice.
        notesList.removeAllViews();
        int padding = Launcher.instance.basePadding * 2;
        for (AppState.Note note : AppState.notes) {
            TextView row = new TextView(notesList.getContext());
            row.setText(note.title + "\n" + note.description);
            // Every row is white at size 16, with the launcher's font offset and typeface.
            TextStyler.applyTextStyle(row, 16, Launcher.instance.getFontSizeOffset(), "FFFFFF",
                    Launcher.instance.getTypeface(), 0);
            row.setPadding(padding, padding, padding, padding);
            notesList.addView(row);
        }
    }

    /**
     * Each getter returns the same container built in the constructor on every call.
     */
    public View getNotesFullScreenBV() {
        return notesFullScreen;
    }

    public RelativeLayout getAddNoteStartButtonBV() {
        return addNoteStartButton;
    }

    public RelativeLayout getAddNotesDialogBV() {
        return addNotesDialog;
    }

    public RelativeLayout getSaveNoteButtonBV() {
        return saveNoteButton;
    }

    public RelativeLayout getTitleEditTextBV() {
        return titleEditText;
    }

    public RelativeLayout getDescriptionEditTextBV() {
        return descriptionEditText;
    }

    public RelativeLayout getShowNotesBV() {
        return showNotes;
    }

    public RelativeLayout getAddNoteHeadingButtonBV() {
        return addNoteHeadingButton;
    }
}
