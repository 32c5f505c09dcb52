/*
 * Holds the views of the quote page and wires their buttons, so these views outlive any one page.
 * The quote shown is always the one at the quote index saved in the preferences, read from
 * AppState.quotes. Stepping saves a new index and then rebuilds the page's fragment by detaching
 * and re-attaching it, resetting the child layouts in between. Share and copy read the same saved
 * index when tapped.
 */
package quote;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialer.DockPanelBuilder;
import app.util.AppState;

/**
 * The quote page's containers, which outlive QuotePageFragment: the full-screen view holds the
 * others. Previous and next step the saved quote index (wrapping at both ends) and rebuild the
 * page; share sends the quote with ACTION_SEND and copy puts it on the clipboard.
 */
public final class QuoteViewHolder {
    public final RelativeLayout quotesFullScreen, quoteHeading, authorImage, quoteData, authorName;
    public final RelativeLayout previousButton, nextButton, shareButton, copyButton;

    public QuoteViewHolder(Context context) {
        quotesFullScreen = new RelativeLayout(context);
        quotesFullScreen.addView(quoteHeading = new RelativeLayout(context));
        quotesFullScreen.addView(quoteData = new RelativeLayout(context));
        quotesFullScreen.addView(authorImage = new RelativeLayout(context));
        quotesFullScreen.addView(authorName = new RelativeLayout(context));
        quotesFullScreen.addView(previousButton = new RelativeLayout(context));
        quotesFullScreen.addView(nextButton = new RelativeLayout(context));
        quotesFullScreen.addView(shareButton = new RelativeLayout(context));
        quotesFullScreen.addView(copyButton = new RelativeLayout(context));
        // Adding the count minus one, modulo the count, steps back one without going negative: at
        // index 0 of 10 quotes, (0 + 9) % 10 gives 9.
        previousButton.setOnClickListener(v -> step(v, AppState.quotes.size() - 1));
        // At the last index, 9 of 10, (9 + 1) % 10 wraps to 0.
        nextButton.setOnClickListener(v -> step(v, 1));
        shareButton.setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, currentQuote());
            // A null chooser title leaves the system's own default heading.
            v.getContext().startActivity(Intent.createChooser(send, null));
        });
        copyButton.setOnClickListener(v -> ((ClipboardManager) v.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("quote", currentQuote())));
    }

    /** The quote at the saved index as "text - author". */
    private static String currentQuote() {
        // The saved index is used as is, so it must be below the current quote count.
        AppState.Quote quote = AppState.quotes.get(DockPanelBuilder.prefs.getQuoteIndex());
        return quote.text + " - " + quote.author;
    }

    /**
     * Moves the saved index by delta modulo the quote count, then detaches and re-attaches the page
     * that holds the tapped view, so its view is built again from the new index.
     */
    private static void step(View tapped, int delta) {
        // With no quotes the modulo divides by zero and throws ArithmeticException before anything
        // is rebuilt.
        DockPanelBuilder.prefs.setQuoteIndex((DockPanelBuilder.prefs.getQuoteIndex() + delta) % AppState.quotes.size());
        // Finds the fragment whose view holds the tapped button; findFragment throws
        // IllegalStateException if there is none.
        Fragment page = FragmentManager.findFragment(tapped);
        FragmentManager manager = page.getParentFragmentManager();
        // commitNow runs the detach at once, so the old view is gone before the layouts are reset;
        // the AllowingStateLoss form also runs after the state has been saved.
        manager.beginTransaction().detach(page).commitNowAllowingStateLoss();
        // The page places these views with setX/setY, which count from where a layout put them:
        // back at the origin, as when new, they are placed as in the first build.
        ViewGroup screen = (ViewGroup) tapped.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            screen.getChildAt(i).layout(0, 0, 0, 0);
        }
        manager.beginTransaction().attach(page).commitNowAllowingStateLoss();
    }

    public RelativeLayout getQuotesFullScreenBV() {
        return quotesFullScreen;
    }

    public RelativeLayout getQuoteHeadingBV() {
        return quoteHeading;
    }

    public RelativeLayout getAuthorImageBV() {
        return authorImage;
    }

    public RelativeLayout getQuoteDataBV() {
        return quoteData;
    }

    public RelativeLayout getAuthorNameBV() {
        return authorName;
    }

    public RelativeLayout getPreviousButtonBV() {
        return previousButton;
    }

    public RelativeLayout getNextButtonBV() {
        return nextButton;
    }

    public RelativeLayout getShareButtonBV() {
        return shareButton;
    }

    public RelativeLayout getCopyButtonBV() {
        return copyButton;
    }
}
