/*
 * Robolectric tests for the home screen's page 1, whose tab bar switches between weather, music,
 * dialer, quotes and notes pages. start() builds a Launcher, jumps the home pager to page 1 and
 * idles, so every fragment is laid out. Views are then found by walking trees or through static
 * holders such as DockPanelBuilder.tabPageViews, TabFragment.spinnerView and
 * DialerFragment.numberInput. A second Preferences on the same application seeds values before
 * start() and reads back what the Launcher stored. Restarting inside a test checks that state
 * survives a new activity.
 */
package app.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.icon.IconView;
import app.notes.NotesLayoutHolder;
import app.theme.ColorMode;
import app.util.AppState;
import app.widget.IconButtonView;
import app.widget.IndicatorView;
import app.widget.RingDialView;
import app.widget.RingIndicatorView;
import app.widget.TemperatureGaugeView;
import app.widget.TemperatureView;
import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;
import com.lw.highstyletablauncher.customkeyboard.CustomKeyboardView1;
import com.lw.highstyletablauncher.customkeyboard.CustomKeyboardView2;
import core.Preferences;
import music.MusicPanel;
import quote.QuoteViewHolder;

/** The tab page, each part driven from the started Launcher's page 1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h1920dp-port-mdpi")
public class TabPageTest {
    /**
     * Wraps the same application the Launcher uses, so values written here before start() are the
     * ones it reads, and the ones it stores can be checked here.
     */
    private Preferences prefs;
    private Launcher launcher;

    @Before
    public void setUp() {
        // Built anew per test against the application Robolectric creates for each test.
        prefs = new Preferences(RuntimeEnvironment.getApplication());
    }

    private void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Passing false jumps straight to page 1 without a scroll animation, so no settling time
        // is needed.
        launcher.homePager.setCurrentItem(1, false);
        idle();
    }

    private static void idle() {
        // Runs posted and delayed work due within 500 ms, enough for the pages to attach and lay
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the tab bar slot of page n; the page is selected at once, its animations just started. */
    private void tapTab(int n) {
        // No idle follows, so a test can still see the Animation objects attached to the views the
        // tap animated.
        launcher.panelBuilder.tabLayout.getTabAt(n).view.performClick();
    }

    private static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
        // The root itself is included, and matches are added to the caller's list in pre-order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static <T extends View> T first(View root, Class<T> type) {
        // Throws IndexOutOfBoundsException when the tree holds no view of the type.
        return all(root, type, new ArrayList<>()).get(0);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down at the same point, a short tap that click and key
        // listeners accept. The idle then lets any posted redraw run.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    // a tab tap selects the page, recolours the slots, starts the animations, hides the song list.
    @Test
    public void tabTapRecoloursSlotsAndHidesSongList() {
        start();
        MusicPanel panel = DockPanelBuilder.tabPageViews.musicPanel;
        // The song list is opened first, so that hiding it on a tab tap can be observed.
        panel.getSongsListButtonView().performClick();
        assertEquals(View.VISIBLE, panel.getMusicSongListBackView().getVisibility());

        tapTab(1);
        assertEquals(1, launcher.panelBuilder.tabPager.getCurrentItem());
        assertEquals(1, ColorMode.current);
        String theme = launcher.getThemeColor();
        View tabPage = (View) launcher.panelBuilder.tabPager.getParent();
        List<IconButtonView> highlights = all(tabPage, IconButtonView.class, new ArrayList<>());
        // Indicator views also match IconButtonView and are dropped, leaving the five slot
        // highlights in tab bar order.
        highlights.removeIf(v -> v instanceof IndicatorView);
        List<IconView> icons = all(tabPage, IconView.class, new ArrayList<>());
        for (int slot = 0; slot < 5; slot++) {
            // Only the selected slot takes the theme colour. The others get white with a zero
            // alpha byte, which makes their highlight invisible.
            assertEquals(slot == 1 ? theme : "00FFFFFF", highlights.get(slot).color);
            // Icons use the theme colour when selected and opaque white otherwise.
            assertEquals(slot == 1 ? theme : "FFFFFF", icons.get(slot).color);
        }
        assertSame(TabFragment.spinAnimation, TabFragment.spinnerView.getAnimation());
        assertEquals(View.GONE, panel.getMusicSongListBackView().getVisibility());
        // The song list is gone, but its slide-out animation is still attached, because no idle
        // has run yet.
        assertSame(DockPanelBuilder.slideOutDown, panel.getMusicSongListBackView().getAnimation());

        tapTab(0);
        assertSame(DockPanelBuilder.slideInFromLeft, MusicPlayerFragment.leftSideView.getAnimation());
    }

    // the shared music panel is laid out in the music page; repeat on, shuffle off.
    @Test
    public void musicPageTintsRepeatAndShuffleFromPrefs() {
        // Repeat is seeded before start(), so the music panel is built from it. Shuffle is left
        // unset.
        prefs.putBoolean(R.string.pref_key__is_repeat_on, true);
        start();
        MusicPanel panel = DockPanelBuilder.tabPageViews.musicPanel;
        // One music panel instance is shared, and it has to be attached and measured inside the
        // music page.
        assertTrue(panel.isAttachedToWindow());
        assertTrue(panel.getSeekBarView().getWidth() > 0);
        int theme = Color.parseColor("#" + launcher.getThemeColor());
        assertEquals(new PorterDuffColorFilter(theme, PorterDuff.Mode.SRC_ATOP),
                first(panel.getRepeatButtonView(), ImageView.class).getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
                first(panel.getShuffleButtonView(), ImageView.class).getColorFilter());
    }

    // The ring round the music panel's centre stays open at the top, from 225 to 315 degrees.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void musicRingIsOpenAtTheTop() {
        start();
        View ring = first(page(MusicPlayerFragment.class), RingIndicatorView.class);
        // NATIVE graphics mode rasterises for real, so getPixel reads what the ring actually drew.
        Bitmap bitmap = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        // The inner rim of the 600 px ring, radius 220: drawn at the bottom, not across the top.
        assertEquals(Color.parseColor("#" + launcher.getThemeColor()), bitmap.getPixel(300, 520));
        // (300, 80) lies 220 px straight up, at 270 degrees, inside the 225 to 315 gap, so it
        // stays fully transparent.
        assertEquals(0, bitmap.getPixel(300, 80));
    }

    // tapping F switches the unit and reloads the views; the arrow opens and closes the days.
    @Test
    public void weatherUnitTapAndDaysToggle() {
        // The raw int is written under the stored key, bypassing Preferences, to set the reading
        // to -1.
        prefs.prefs.edit().putInt("pref_key__temperature", -1).apply();
        start();
        tapTab(1);
        View page = page(TabFragment.class);
        TemperatureView temperature = first(page, TemperatureView.class);
        assertEquals("-1°C", TabFragment.spinnerView.valueLabel);
        int w = temperature.getWidth();
        int h = temperature.getHeight();
        // The tap lands a sixth of the width right of centre and a sixteenth of the height above
        // the bottom, where the unit switch sits.
        tap(temperature, w / 2f + w / 6f, h - h / 16f);
        assertEquals("F", prefs.getTemperatureUnit());
        assertEquals("F", temperature.unit);
        // 30.2 °F rounds to 30
        assertEquals("30°F", TabFragment.spinnerView.valueLabel);
        // The field holds the bare rounded number, without a unit.
        assertEquals("30", temperature.temperature);

        // The arrow is the only ImageView with a click listener on the page, and its parent is the
        // days panel that moves.
        ImageView arrow = clickable(page, ImageView.class);
        View days = (View) arrow.getParent();
        // Closed, the panel sits raised by half its own height. A 1 px tolerance covers the
        // rounding of the half.
        assertEquals(-days.getHeight() / 2f, days.getY(), 1f);
        arrow.performClick();
        assertEquals(0f, days.getY(), 0f);
        assertSame(DockPanelBuilder.slideInFromAboveHalf, days.getAnimation());
        // The open state is stored, so the next build can restore it.
        assertTrue(prefs.getBoolean(R.string.pref_key__weather_days_open, false));

        // A new launcher builds the days panel open, as left; the next tap closes it.
        start();
        // The second start() builds from the stored open state, so the panel starts at 0 without a
        // tap.
        arrow = clickable(page(TabFragment.class), ImageView.class);
        days = (View) arrow.getParent();
        assertEquals(0f, days.getY(), 0f);
        arrow.performClick();
        assertEquals(-days.getHeight() / 2f, days.getY(), 1f);
        assertSame(DockPanelBuilder.slideInFromBelowHalf, days.getAnimation());
        // The default passed is true, so only a stored false passes.
        assertFalse(prefs.getBoolean(R.string.pref_key__weather_days_open, true));
    }

    @Test
    public void gaugeConvertsToFahrenheitAndClampsItsSweep() {
        prefs.prefs.edit().putInt("pref_key__temperature", 100).apply();
        start();
        TemperatureGaugeView gauge = TabFragment.spinnerView;
        // 100 °C passes the 60 °C end of the scale: sweep 60 x 2.
        assertEquals("100°C", gauge.valueLabel);
        // The check shows the gauge clamps 100 °C to its 60 °C end and sweeps 60 x 2 = 120.
        assertEquals(120, gauge.tempValue);
        prefs.setTemperatureUnit("F");
        // refresh() makes the gauge read the new unit before the checks.
        gauge.refresh();
        // 212 °F passes the 160 °F end: sweep 160 x 0.75.
        assertEquals("212°F", gauge.valueLabel);
        // 100 °C is 100 * 9 / 5 + 32 = 212 °F. Clamped to 160, that sweeps 160 * 0.75 = 120, the
        // same angle as in Celsius.
        assertEquals(120, gauge.tempValue);
    }

    // keys type, the clear icon deletes one and a long press all, the centre calls.
    @Test
    public void dialerTypesClearsAndCalls() {
        start();
        tapTab(2);
        View dialer = page(DialerFragment.class);
        // Keys are matched by their symbol field, so the order in which they are laid out does not
        // matter.
        key(dialer, "1").performClick();
        key(dialer, "#").performClick();
        key(dialer, "2").performClick();
        assertEquals("1#2", DialerFragment.numberInput.getText().toString());
        // The clear icon is the only clickable ImageView that is not a dial key.
        ImageView clear = clickable(dialer, ImageView.class);
        clear.performClick();
        assertEquals("1#", DialerFragment.numberInput.getText().toString());

        RelativeLayout centre = clickable(dialer, RelativeLayout.class);
        centre.performClick();
        // getNextStartedActivity removes the intent it returns, so a later call sees only newer
        // starts.
        Intent call = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // '#' is percent-encoded as %23 in the tel: URI.
        assertEquals("tel:1%23", call.getDataString());

        clear.performLongClick();
        assertEquals("", DialerFragment.numberInput.getText().toString());
        centre.performClick();
        // With an empty field the centre starts nothing, so the queue stays empty.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void numberFieldKeepsAtMostFifteenCharacters() {
        start();
        RingDialView nine = key(page(DialerFragment.class), "9");
        // Sixteen presses leave fifteen digits: the press beyond the limit is dropped.
        for (int i = 0; i < 16; i++) {
            nine.performClick();
        }
        assertEquals("999999999999999", DialerFragment.numberInput.getText().toString());
    }

    @Test
    public void backspaceOnEmptyFieldLeavesItEmpty() {
        start();
        // Clear on an empty field must neither throw nor insert anything.
        clickable(page(DialerFragment.class), ImageView.class).performClick();
        assertEquals("", DialerFragment.numberInput.getText().toString());
    }

    // the saved quote with its author; each step redraws in place, share sends, copy copies.
    @Test
    public void quotesStepShareAndCopy() {
        start();
        tapTab(3);
        QuoteViewHolder holder = DockPanelBuilder.tabPageViews.quoteHolder;
        // On a fresh install the stored index is 0, so the first quote shows.
        assertEquals(AppState.quotes.get(0).text, first(holder.getQuoteDataBV(), TextView.class).getText().toString());
        List<View> views = List.of(holder.getQuotesFullScreenBV(), holder.getQuoteHeadingBV(), holder.getAuthorImageBV(),
                holder.getQuoteDataBV(), holder.getAuthorNameBV(), holder.getPreviousButtonBV(), holder.getNextButtonBV(),
                holder.getShareButtonBV(), holder.getCopyButtonBV());
        List<String> places = new ArrayList<>();
        // Each holder keeps its place and its children: a step builds them anew, it stacks none.
        views.forEach(v -> places.add(v.getX() + "," + v.getY() + "," + ((ViewGroup) v).getChildCount()));
        View[] steps = {holder.getNextButtonBV(), holder.getNextButtonBV(), holder.getPreviousButtonBV()};
        AppState.Quote quote = null;
        for (int step = 0; step < 3; step++) {
            steps[step].performClick();
            idle();
            // Next, next, previous from index 0 gives indexes 1, 2 and 1.
            int index = step == 1 ? 2 : 1;
            assertEquals(index, prefs.getQuoteIndex());
            quote = AppState.quotes.get(index);
            assertEquals(quote.text, first(holder.getQuoteDataBV(), TextView.class).getText().toString());
            assertEquals(quote.author, first(holder.getAuthorNameBV(), TextView.class).getText().toString());
            for (int i = 0; i < views.size(); i++) {
                assertEquals(places.get(i), views.get(i).getX() + "," + views.get(i).getY() + "," + ((ViewGroup) views.get(i)).getChildCount());
            }
        }
        // After the last step, index 1's author image is the drawable resource expected for that
        // quote.
        assertEquals(R.drawable.quote_benjamin_franklin,
                shadowOf(first(holder.getAuthorImageBV(), ImageView.class).getDrawable()).getCreatedFromResId());

        // Share and copy both send the quote text and its author, joined by " - ".
        String shown = quote.text + " - " + quote.author;
        holder.getShareButtonBV().performClick();
        // Share starts a chooser, and the SEND intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shown, send.getStringExtra(Intent.EXTRA_TEXT));
        holder.getCopyButtonBV().performClick();
        ClipboardManager clipboard = launcher.getSystemService(ClipboardManager.class);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void quoteIndexWrapsAtBothEnds() {
        start();
        QuoteViewHolder holder = DockPanelBuilder.tabPageViews.quoteHolder;
        // Previous from index 0 wraps to the last quote.
        holder.getPreviousButtonBV().performClick();
        assertEquals(AppState.quotes.size() - 1, prefs.getQuoteIndex());
        // Next from the last index wraps back to 0.
        holder.getNextButtonBV().performClick();
        assertEquals(0, prefs.getQuoteIndex());
    }

    // start button, the form typed through the custom keyboard, save shows the strip.
    @Test
    public void notesFormSavesThroughCustomKeyboard() {
        start();
        tapTab(4);
        NotesLayoutHolder notes = DockPanelBuilder.tabPageViews.notesView;
        // Before any note is saved, only the start button shows and the list strip is hidden.
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());
        assertEquals(View.GONE, notes.getShowNotesBV().getVisibility());
        notes.getAddNoteStartButtonBV().performClick();
        assertEquals(View.VISIBLE, notes.getAddNotesDialogBV().getVisibility());

        EditText title = first(notes.getTitleEditTextBV(), EditText.class);
        // Focusing the title brings up CustomKeyboardView2.
        title.requestFocus();
        assertEquals(View.VISIBLE, CustomKeyboardView2.instance.getVisibility());
        // Letters are typed by real taps on keyboard keys, not by setText, so the keyboard's input
        // path is exercised.
        press('h');
        press('i');
        assertEquals("hi", title.getText().toString());
        // The description is set directly, because only the keyboard path for the title is under
        // test here.
        first(notes.getDescriptionEditTextBV(), EditText.class).setText("milk");
        notes.getSaveNoteButtonBV().performClick();
        assertEquals("hi", AppState.notes.get(0).title);
        assertEquals("milk", AppState.notes.get(0).description);
        // Saving hides both the form and the start button and shows the strip.
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals(View.GONE, notes.getAddNoteStartButtonBV().getVisibility());
        assertEquals(View.VISIBLE, notes.getShowNotesBV().getVisibility());

        // A theme change has to reach the keyboard's static colour.
        launcher.setThemeColor("ff0000");
        assertEquals("ff0000", CustomKeyboardView1.color);
    }

    @Test
    public void savedNoteIsBackAfterRestart() {
        start();
        NotesLayoutHolder notes = DockPanelBuilder.tabPageViews.notesView;
        first(notes.getTitleEditTextBV(), EditText.class).setText("call");
        first(notes.getDescriptionEditTextBV(), EditText.class).setText("mum");
        // Saved without pressing the start button first, so fields filled directly still save.
        notes.getSaveNoteButtonBV().performClick();
        // The restart reloads notes from storage, and the holder is rebuilt, so it is read again.
        start();
        notes = DockPanelBuilder.tabPageViews.notesView;
        // Exactly one note after the reload, so the saved note was not added twice.
        assertEquals(1, AppState.notes.size());
        assertEquals("call", AppState.notes.get(0).title);
        assertEquals("mum", AppState.notes.get(0).description);
        assertEquals(View.VISIBLE, notes.getShowNotesBV().getVisibility());
    }

    /** Taps the custom keyboard key that types c. */
    private static void press(char c) {
        CustomKeyboardView1 keys = CustomKeyboardView1.instance;
        for (Keyboard.Key key : keys.getKeyboard().getKeys()) {
            // Each key's first code is compared with the character, and every key that matches is
            // tapped.
            if (key.codes[0] == c) {
                // Key coordinates are relative to the keyboard's content area, so the padding is
                // added to tap the key's centre.
                tap(keys, keys.getPaddingLeft() + key.x + key.width / 2f, keys.getPaddingTop() + key.y + key.height / 2f);
            }
        }
    }

    private View page(Class<?> type) {
        // The first attached fragment of the type wins. Its root view is returned, and an
        // AssertionError naming the type is thrown when none is found.
        for (Fragment fragment : launcher.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type);
    }

    private static RingDialView key(View dialer, String symbol) {
        for (RingDialView key : all(dialer, RingDialView.class, new ArrayList<>())) {
            // Failing with the symbol makes a missing key obvious.
            if (key.symbol.equals(symbol)) {
                return key;
            }
        }
        throw new AssertionError(symbol);
    }

    /** The one view of the type with a click listener (RingDialView keys aside). */
    private static <T extends View> T clickable(View root, Class<T> type) {
        // Dial keys are skipped because they are clickable too; the first other view of the type
        // with a listener is returned.
        for (T view : all(root, type, new ArrayList<>())) {
            if (view.hasOnClickListeners() && !(view instanceof RingDialView)) {
                return view;
            }
        }
        throw new AssertionError(type);
    }
}
