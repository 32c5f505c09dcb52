/*
 * Stores and reads the launcher's settings in one private SharedPreferences file. Two kinds of
 * access share that file: the generic put and get methods turn an R.string id into its text and
 * use that text as the key, while the named accessors use fixed literal keys. Every write is a
 * separate edit applied in the background, and other classes reach the shared object through
 * Preferences.instance or DockPanelBuilder.prefs.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's settings, kept in one SharedPreferences file. The int keys are R.string ids; the
 * stored key is the string itself. The named getters use their own keys.
 */
public final class Preferences {
    /** The launcher's own settings object, set by Launcher.onCreate. */
    public static Preferences instance;

    /**
     * A value written through putInt or putString by resource id reaches these accessors only if
     * that resource's text equals one of these literals.
     */
    private static final String KEY_SHUFFLE = "pref_key__is_shuffle_on";
    private static final String KEY_TEMP_UNIT = "pref_key__temp_unit";
    private static final String KEY_TEMPERATURE = "pref_key__temperature";
    private static final String KEY_DAY_INDEX = "pref_key__day_index";
    private static final String KEY_QUOTE_INDEX = "pref_key__quote_index";
    private static final String KEY_DARK_THEME = "pref_key__is_dark_theme";
    private static final String KEY_THEME_COLOR = "pref_key__theme_color";
    private static final String KEY_TEXT_SIZE_MODE = "pref_key__text_size_mode";
    private static final String KEY_ICON_PADDING = "pref_key__icon_padding";
    private static final String KEY_NOTES = "pref_key__notes";
    private static final String KEY_CUSTOM_KEYBOARD = "pref_key__is_custom_keyboard_on";

    public final Context context;
    public final SharedPreferences prefs;

    public Preferences(Context context) {
        this.context = context;
        // Every Preferences built on the same application reads and writes this one file, so
        // separate instances see each other's values.
        this.prefs = context.getSharedPreferences("launcher_settings", Context.MODE_PRIVATE);
    }

    public final void putString(int keyRes, String value) {
        // apply updates the in-memory map at once and writes to disk later, so a get straight
        // after a put already returns the new value.
        prefs.edit().putString(context.getString(keyRes), value).apply();
    }

    public final void putBoolean(int keyRes, boolean value) {
        prefs.edit().putBoolean(context.getString(keyRes), value).apply();
    }

    public final void putInt(int keyRes, int value) {
        prefs.edit().putInt(context.getString(keyRes), value).apply();
    }

    /** Colours are stored as six hex digits without '#'. */
    public final void putColor(int keyRes, String hex) {
        // The hex is stored unchecked; the drawing code prefixes '#' and parses it with
        // Color.parseColor, which rejects anything that is not a valid colour.
        putString(keyRes, hex);
    }

    public final boolean getBoolean(int keyRes, boolean def) {
        // Returns def only when the key is absent; a key already holding another type throws
        // ClassCastException.
        return prefs.getBoolean(context.getString(keyRes), def);
    }

    public final String getString(int keyRes, String def) {
        return prefs.getString(context.getString(keyRes), def);
    }

    public final int getInt(int keyRes, int def) {
        return prefs.getInt(context.getString(keyRes), def);
    }

    public final boolean isShuffleOn() {
        return prefs.getBoolean(KEY_SHUFFLE, false);
    }

    /** "C" or "F". */
    public final String getTemperatureUnit() {
        // DialTouchListener.setUnit writes this value when the C or F label is tapped.
        return prefs.getString(KEY_TEMP_UNIT, "C");
    }

    public final void setTemperatureUnit(String unit) {
        prefs.edit().putString(KEY_TEMP_UNIT, unit).apply();
    }

    /** The current temperature in °C. */
    public final int getTemperature() {
        // No setter here writes this key, so it reads 20 until something else stores a value.
        return prefs.getInt(KEY_TEMPERATURE, 20);
    }

    public final int getDayIndex() {
        return prefs.getInt(KEY_DAY_INDEX, 0);
    }

    public final int getQuoteIndex() {
        return prefs.getInt(KEY_QUOTE_INDEX, 0);
    }

    public final void setQuoteIndex(int index) {
        // QuoteViewHolder.step keeps the stored index in the range 0 to the quote count minus one
        // by wrapping it modulo that count.
        prefs.edit().putInt(KEY_QUOTE_INDEX, index).apply();
    }

    public final boolean isDarkTheme() {
        // Defaults to true, so a fresh install starts dark.
        return prefs.getBoolean(KEY_DARK_THEME, true);
    }

    /** Six hex digits without '#'. */
    public final String getThemeColor() {
        return prefs.getString(KEY_THEME_COLOR, "01fdd7");
    }

    public final void setThemeColor(String hex) {
        prefs.edit().putString(KEY_THEME_COLOR, hex).apply();
    }

    /** The text size offset in sp: 0 small, 2 medium, 4 large. */
    public final int getTextSizeMode() {
        return prefs.getInt(KEY_TEXT_SIZE_MODE, 0);
    }

    public final void setTextSizeMode(int mode) {
        prefs.edit().putInt(KEY_TEXT_SIZE_MODE, mode).apply();
    }

    /** Padding around a dock app icon, in px. */
    public final int getIconPadding() {
        // Defaults to 16 px.
        return prefs.getInt(KEY_ICON_PADDING, 16);
    }

    public final void setIconPadding(int padding) {
        prefs.edit().putInt(KEY_ICON_PADDING, padding).apply();
    }

    public final String getNotes() {
        // Returns the empty string, not null, when nothing has been saved.
        return prefs.getString(KEY_NOTES, "");
    }

    public final void setNotes(String notes) {
        prefs.edit().putString(KEY_NOTES, notes).apply();
    }

    public final boolean isCustomKeyboardEnabled() {
        // Defaults to on.
        return prefs.getBoolean(KEY_CUSTOM_KEYBOARD, true);
    }
}
