/*
 * Keeps launcher-wide data in static fields. load() fills quotes from the assets and notes from
 * the preferences. addNote appends one note and writes the whole list back in the same line format
 * that load() reads.
 */
package app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import core.Preferences;

/**
 * Launcher-wide state: the current launcher (set by the Launcher), badge counts by package, the
 * quotes shipped in assets/quotes.txt and the user's notes, which are kept in the preferences.
 */
public final class AppState {
    public static Object current;
    public static HashMap<String, Integer> badgeCounts;
    public static ArrayList<Quote> quotes;
    public static ArrayList<Note> notes;

    public static final class Quote {
        public final String text, author;

        public Quote(String text, String author) {
            this.text = text;
            this.author = author;
        }
    }

    public static final class Note {
        public final String title, description;

        public Note(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    /**
     * Reads the quotes, one "text|author" a line, and the saved notes, one "title<TAB>description"
     * a line.
     */
    public static void load(Context context) {
        quotes = new ArrayList<>();
        // Any read error aborts load as an UncheckedIOException before the notes are read.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open("quotes.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Splits at the last bar, so a quote's text may contain '|' but its author may
                // not: "a|b|c" gives text "a|b" and author "c".
                int bar = line.lastIndexOf('|');
                quotes.add(new Quote(line.substring(0, bar), line.substring(bar + 1)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        notes = new ArrayList<>();
        String saved = Preferences.instance.getNotes();
        // Splitting an empty string would yield one empty line, so no notes are parsed in that
        // case.
        if (!saved.isEmpty()) {
            for (String line : saved.split("\n")) {
                // Splits at the first tab, which matches addNote, since addNote turns any tabs in
                // the fields into spaces.
                int tab = line.indexOf('\t');
                notes.add(new Note(line.substring(0, tab), line.substring(tab + 1)));
            }
        }
    }

    /**
     * Adds a note and saves the whole list. Tabs and line breaks inside a note become spaces, as
     * they separate the stored fields and notes.
     */
    public static void addNote(Preferences prefs, String title, String description) {
        notes.add(new Note(title.replaceAll("[\t\n]", " "), description.replaceAll("[\t\n]", " ")));
        StringBuilder saved = new StringBuilder();
        for (Note note : notes) {
            // Puts a newline before every note except the first, so the saved text has no trailing
            // line break and splits back into exactly the notes.
            saved.append(saved.length() == 0 ? "" : "\n").append(note.title).append('\t').append(note.description);
        }
        prefs.setNotes(saved.toString());
    }
}
