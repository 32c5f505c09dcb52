/*
 * Builds a fresh quote page on each onCreateView: a full-screen backdrop, a top strip with two
 * themed corner shapes, and a centered quote card with a themed frame. It also sizes and refills
 * the holder's heading, author image, quote text, author name, previous, next, share and copy
 * containers. Every size comes from the launcher's screen size, theme color and typeface. The
 * quote and author are looked up in AppState.quotes at the index stored in DockPanelBuilder.prefs,
 * so the page shows whichever index is current when its view is created.
 */
package app.dialer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.AppState;
import app.util.TextStyler;
import app.util.ViewUtil;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;

import util.MathUtil;

import app.widget.HexagonShape;
import app.widget.LinkView;
import app.widget.NavButton;
import app.widget.ShapeView;
import app.widget.TileView;

import app.dial.RingView;

import quote.QuoteViewHolder;

/**
 * Builds the quote page from new views plus container views owned by the QuoteViewHolder in
 * DockPanelBuilder.tabPageViews. Those container views survive each build, so they are detached or
 * emptied before being filled again. Worked sizes below assume a 1080x1920 display.
 */
public class QuotePageFragment extends Fragment {
  /**
   * screenHeight, unitSize and typeface are written only by onCreateView and keep the values from
   * the most recent build.
   */
  public int screenHeight;
  /**
   * One sixtieth of the screen width (1080 / 60 = 18 px). It drives the small offsets and paddings
   * below.
   */
  public int unitSize;
  public Typeface typeface;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Reads width, height, theme color and typeface from Launcher.instance, so the launcher must be
   * set up before the pager asks for this page's view.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Context context = requireContext();
    int screenWidth = Launcher.instance.screenWidth;
    unitSize = screenWidth / 60;
    String themeColor = Launcher.instance.getThemeColor();
    screenHeight = Launcher.instance.screenHeight;
    typeface = Launcher.instance.getTypeface();

    // Root View which contains all the other.
    int quoteViewHeight = screenHeight;
    // The root takes six sevenths of the screen height: 1920 - 1920 / 7 = 1920 - 274 = 1646 px.
    int rootHeight = quoteViewHeight - quoteViewHeight / 7;
    RelativeLayout rootView = new RelativeLayout(context);
    RelativeLayout.LayoutParams rootViewLP =
            new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, rootHeight);
    rootView.setLayoutParams(rootViewLP);
    rootView.setBackgroundColor(Color.TRANSPARENT);

    // Child 1 of RootView => FullScreen View
    RelativeLayout viewFullScreen =
            DockPanelBuilder.tabPageViews.quoteHolder.getQuotesFullScreenBV();
    // Sized to full width and the parent's height before being attached. The view object is
    // reused, so this size carries into later builds until set again.
    ViewUtil.setSize(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT, viewFullScreen);

    // A reused view may still sit in an earlier build's root. It must be removed first, because
    // adding a view that already has a parent throws IllegalStateException.
    if (DockPanelBuilder.tabPageViews.quoteHolder.getQuotesFullScreenBV().getParent()
            != null) {
      ((ViewGroup) DockPanelBuilder.tabPageViews.quoteHolder.getQuotesFullScreenBV()
              .getParent()).removeView(DockPanelBuilder.tabPageViews.quoteHolder
              .getQuotesFullScreenBV());
    }
    rootView.addView(viewFullScreen);

    // Child 2 of RootView => Top UI
    int scrollYHeight = rootHeight / 4;
    int unitLP = unitSize;
    // The top strip spans the full width and a quarter of the root height: 1646 / 4 = 411 px.
    RelativeLayout topPortionLayout = new RelativeLayout(context);
    RelativeLayout.LayoutParams topPortionLPLayout =
            new RelativeLayout.LayoutParams(screenWidth, scrollYHeight);
    topPortionLayout.setLayoutParams(topPortionLPLayout);

    // Top Portion => Top Left
    int topPortionHeight = scrollYHeight;
    // Both corner shapes share this width and the strip's full height. They differ in class, and
    // the right one is pinned by ALIGN_PARENT_RIGHT.
    int topLeftImgWidth =
            MathUtil.mulDivPlus(unitLP, 3, 2, screenWidth / 4);
    int topLeftImgHeight = topPortionHeight;
    ShapeView topLeftShape =
            new ShapeView(topLeftImgWidth, topLeftImgHeight, 0, context, themeColor);
    topLeftShape.setLayoutParams(
            new RelativeLayout.LayoutParams(topLeftImgWidth, topLeftImgHeight));
    topLeftShape.setBackgroundColor(Color.TRANSPARENT);
    Launcher.panelRefs.register(topLeftShape);
    topPortionLayout.addView(topLeftShape);

    // Top Portion => Top Right
    int topRightImgWidth = topLeftImgWidth;
    int topRightImgHeight = topPortionHeight;
    LinkView topRightShape =
            new LinkView(topRightImgWidth, topRightImgHeight, 0, context, themeColor);
    RelativeLayout.LayoutParams topRightShapeLP =
            new RelativeLayout.LayoutParams(topRightImgWidth, topRightImgHeight);
    topRightShape.setLayoutParams(topRightShapeLP);
    // The rule is added after setLayoutParams and still takes effect, because the view holds this
    // same params object. The same pattern recurs for later rules.
    topRightShapeLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    topRightShape.setBackgroundColor(Color.TRANSPARENT);
    Launcher.panelRefs.register(topRightShape);
    topPortionLayout.addView(topRightShape);

    rootView.addView(topPortionLayout);

    RelativeLayout quotesHeadingLayout =
            DockPanelBuilder.tabPageViews.quoteHolder.getQuoteHeadingBV();
    // The heading is 1920 / 14 = 137 px tall and two thirds of the width (1080 - 360 = 720 px). It
    // is centered horizontally and shifted down by half its height, 68 px.
    int quotesHeadingHeight = screenHeight / 14;
    int quotesHeadingWidth = screenWidth - (screenWidth / 3);
    RelativeLayout.LayoutParams quotesHeadingLayoutLP =
            new RelativeLayout.LayoutParams(quotesHeadingWidth, quotesHeadingHeight);
    quotesHeadingLayout.setLayoutParams(quotesHeadingLayoutLP);
    // Emptied, as the other holder views are, so a rebuild does not stack another heading.
    quotesHeadingLayout.removeAllViews();
    quotesHeadingLayoutLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
    quotesHeadingLayout.setY(quotesHeadingHeight / 2);

    TileView quotesHeading = new TileView(context,
            themeColor,
            quotesHeadingWidth,
            quotesHeadingHeight,
            typeface,
            1);
    RelativeLayout.LayoutParams quotesHeadingLP = new RelativeLayout.LayoutParams(
            quotesHeadingWidth,
            quotesHeadingHeight);
    Launcher.panelRefs.register(quotesHeading);
    quotesHeading.setLayoutParams(quotesHeadingLP);
    quotesHeading.setBackgroundColor(Color.TRANSPARENT);
    quotesHeadingLayout.addView(quotesHeading);

    // The quote card is four fifths of the width: 1080 * 4 / 5 = 864 px.
    int quoteWidth = screenWidth * 4 / 5;

    int spaceHeight = screenHeight / 25;
    int screenHeightLP = screenHeight;
    // Card height is three fifths of the screen minus a one-twenty-fifth gap: 1152 - 76 = 1076 px.
    int quoteHeightLP =
            (screenHeightLP * 3 / 5)
                    - ((spaceHeight));
    int unitQuoteLP = unitSize;
    RelativeLayout quote = new RelativeLayout(context);
    RelativeLayout.LayoutParams quoteLP =
            new RelativeLayout.LayoutParams(quoteWidth, quoteHeightLP);
    quote.setLayoutParams(quoteLP);
    quote.setVisibility(View.VISIBLE);
    quote.setBackgroundColor(Color.TRANSPARENT);
    // Centered in the root, then lifted by a twentieth of its height (1076 / 20 = 53 px), so it
    // sits slightly above center.
    quote.setY(-quoteHeightLP / 20);
    quoteLP.addRule(RelativeLayout.CENTER_IN_PARENT);

    // Same ShapeView class as the top-left corner, but with 2 as its third argument and the full
    // card size.
    ShapeView quoteShape = new ShapeView(quoteWidth, quoteHeightLP, 2,
            context,
            themeColor);
    quoteShape.setLayoutParams(
            new RelativeLayout.LayoutParams(quoteWidth, quoteHeightLP));
    quoteShape.setBackgroundColor(Color.TRANSPARENT);
    Launcher.panelRefs.register(quoteShape);
    quote.addView(quoteShape);

    // Author Image
    int authorHeight = quoteWidth / 4;
    // The author image is a square a quarter of the card width: 864 / 4 = 216 px.
    int authorWidth = quoteWidth / 4;
    DockPanelBuilder.tabPageViews.quoteHolder.getAuthorImageBV()
            .removeAllViews();
    RelativeLayout authorImage =
            DockPanelBuilder.tabPageViews.quoteHolder.getAuthorImageBV();
    RelativeLayout.LayoutParams authorImageLP =
            new RelativeLayout.LayoutParams(authorWidth, authorHeight);
    authorImage.setLayoutParams(authorImageLP);
    authorImageLP.addRule(RelativeLayout.CENTER_IN_PARENT);
    // Raised from center toward the top of its parent by half the card minus a tenth: -(538 - 107)
    // = -431 px. The X shift comes from MathUtil.centerOffset.
    authorImage.setY(-((quoteHeightLP / 2) - (quoteHeightLP / 10)));
    authorImage.setX(-MathUtil.centerOffset
            (quoteWidth, 3, quoteWidth / 2, unitQuoteLP));

    // Author Image => Image Container
    int ringHeight = authorHeight;
    int ringWidth = authorWidth;
    RelativeLayout ringLayout = new RelativeLayout(context);
    RelativeLayout.LayoutParams ringLayoutLP =
            new RelativeLayout.LayoutParams(ringWidth, ringHeight);
    ringLayout.setLayoutParams(ringLayoutLP);
    // The container was emptied just above, so after this add it holds one ring layout. That ring
    // layout in turn holds one image.
    authorImage.addView(ringLayout);

    // Author Image => Image
    ImageView imageView = new ImageView(context);
    RelativeLayout.LayoutParams imageViewLP =
            new RelativeLayout.LayoutParams(ringWidth, ringHeight);
    imageView.setLayoutParams(imageViewLP);
    ringLayout.addView(imageView);
    // The author name picks the portrait. Matching ignores case but otherwise needs the exact
    // text, so any other spelling or punctuation falls through to the default image.
    String author_name = AppState.quotes.get(DockPanelBuilder.prefs.getQuoteIndex()).author;
    if ("A. P. J. Abdul Kalam".equalsIgnoreCase(author_name)) {
        imageView.setImageResource(R.drawable.quote_apj);
    } else if (("William Shakespeare".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_william_shakespeare);
    } else if (("Swami Vivekananda".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_swami_vivekanand);
    } else if (("Abraham Lincoln".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_abraham_lincoln);
    } else if (("Buddha".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_buddha);
    } else if (("Nelson Mandela".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_nelson_mandela);
    } else if (("Albert Einstein".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_albert_einstein);
    } else if (("Aristotle".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_aristotle);
    } else if (("Henry Ford".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_henry_ford);
    } else if (("Plato".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_plato);
    } else if (("Thomas Edison".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_thomas_edison);
    } else if (("Oscar Wilde".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_oscar_wilde);
    } else if (("Martin Luther King Jr".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_martin_luther);
    } else if (("Mahatma Gandhi".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_gandhi);
    } else if (("Mother Teresa".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_mother_teresa);
    } else if (("Walt Whitman".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_walt_whitman);
    } else if (("Stephen King".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_stephen_king);
    } else if (("Napoleon Hill".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_napoleon_hill);
    } else if (("Jim Rohn".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_jim_rohn);
    } else if (("Robert Frost".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_robert_frost);
    } else if (("Steve Jobs".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_steve_jobs);
    } else if (("Benjamin Franklin".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_benjamin_franklin);
    } else if (("Bruce Lee".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_bruce_lee);
    } else if (("Elon Musk".equalsIgnoreCase(author_name))) {
        imageView.setImageResource(R.drawable.quote_elon_musk);
    } else {
        // Fallback for every unlisted author, including a null author, since
        // equalsIgnoreCase(null) returns false.
        imageView.setImageResource(R.drawable.contacts);
    }

    // Quote
    DockPanelBuilder.tabPageViews.quoteHolder.getQuoteDataBV()
            .removeAllViews();
    RelativeLayout quoteDataBV =
            DockPanelBuilder.tabPageViews.quoteHolder.getQuoteDataBV();
    // The text block is four fifths of the card width (864 * 4 / 5 = 691 px) and only as tall as
    // its wrapped text needs. It is centered in its parent.
    RelativeLayout.LayoutParams quoteDataLP =
            new RelativeLayout.LayoutParams(quoteWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    quoteDataBV.setLayoutParams(quoteDataLP);
    quoteDataLP.addRule(RelativeLayout.CENTER_IN_PARENT);

    // Quote => Container Layout
    RelativeLayout containerLayout = new RelativeLayout(context);
    RelativeLayout.LayoutParams containerLayoutLP =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    containerLayout.setLayoutParams(containerLayoutLP);
    // A full-width, wrap-height container sits between the holder view and the TextView, so the
    // text centers within it.
    quoteDataBV.addView(containerLayout);

    // Quote => Text View
    TextView textView = new TextView(context);
    RelativeLayout.LayoutParams textViewLP =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    textViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
    textView.setGravity(Gravity.CENTER);
    textView.setLayoutParams(textViewLP);
    // The same quote lookup as the author image. The index is read again here rather than kept, so
    // each lookup uses the value stored at that moment.
    textView.setText(AppState.quotes.get(DockPanelBuilder.prefs.getQuoteIndex()).text);
    // Adds 15 px of extra space between lines and keeps the normal spacing multiplier of 1.
    textView.setLineSpacing(15.0f, 1.0f);
    textView.setTextColor(-1);
    textView.setTypeface(typeface);
    containerLayout.addView(textView);

    // Author Name
    DockPanelBuilder.tabPageViews.quoteHolder.getAuthorNameBV()
            .removeAllViews();
    RelativeLayout authorNameBV =
            DockPanelBuilder.tabPageViews.quoteHolder.getAuthorNameBV();
    // The author-name box is 864 - 86 = 778 px wide and 1076 / 8 = 134 px tall. Below, it is moved
    // down from center by half the card minus its own height: 538 - 134 = 404 px.
    int authorNameWidth = quoteWidth - (quoteWidth / 10);
    int authorNameHeight = quoteHeightLP / 8;
    RelativeLayout.LayoutParams authorNameLP =
            new RelativeLayout.LayoutParams(authorNameWidth, authorNameHeight);
    authorNameBV.setLayoutParams(authorNameLP);
    authorNameLP.addRule(RelativeLayout.CENTER_IN_PARENT);
    authorNameBV.setY((quoteHeightLP / 2) - authorNameHeight);

    int iconPos = unitQuoteLP / 2;
    HexagonShape authorNameShape = new HexagonShape(context);
    authorNameShape.attached = false;
    authorNameShape.label = themeColor;
    // Geometry is set only for a non-zero box; with zero width or height the fields keep their
    // defaults and no Paint or Path is made here. At 778 x 134: strokeWidth (778 / 40) / 4 = 19 /
    // 4 = 4, leftInset 97, midY 67, sideX 70, bottomY 130, rightX 774.
    if (authorNameWidth != 0 && authorNameHeight != 0) {
      authorNameShape.width = authorNameWidth;
      authorNameShape.strokeWidth = (authorNameWidth / 40) / 4;
      authorNameShape.leftInset =
              authorNameWidth / 8;
      authorNameShape.midY = authorNameHeight / 2;
      int padding = (authorNameWidth / 11);
      authorNameShape.sideX = padding;
      authorNameShape.bottomY =
              authorNameHeight - authorNameShape.strokeWidth;
      authorNameShape.rightX =
              authorNameWidth - authorNameShape.strokeWidth;
      authorNameShape.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      authorNameShape.path = new Path();
    }
    authorNameShape.setLayoutParams(
            new RelativeLayout.LayoutParams(authorNameWidth, authorNameHeight));
    authorNameShape.setBackgroundColor(Color.TRANSPARENT);
    Launcher.panelRefs.register(authorNameShape);
    authorNameBV.addView(authorNameShape);

    // Author Name => Text View
    TextView textViewAuthor = new TextView(context);
    RelativeLayout.LayoutParams textViewAuthorLP =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    textViewAuthorLP.addRule(RelativeLayout.CENTER_IN_PARENT);
    textViewAuthor.setGravity(Gravity.CENTER);
    textViewAuthor.setLayoutParams(textViewAuthorLP);
    textViewAuthor.setText(AppState.quotes.get(DockPanelBuilder.prefs.getQuoteIndex()).author);
    // The author label uses size 16 with the launcher's font-size offset, accent color and
    // typeface. The quote text above only gets the typeface, with no size adjustment.
    TextStyler.applyTextStyle(textViewAuthor,
            16,
            Launcher.instance.getFontSizeOffset(),
            Launcher.instance.accentColor,
            Launcher.instance.getTypeface(), 0);
    // The label is added inside the hexagon shape itself, so its CENTER_IN_PARENT rule centers it
    // within the 778 x 134 box.
    authorNameShape.addView(textViewAuthor);
    // RelativeLayout draws children in the order added, so the card draws above the full-screen
    // view and the top strip.
    rootView.addView(quote);

    // Now at the bottom of page.

    // Previous Button
    int arrowHeight = screenHeight / 16;
    // Each arrow button is 1920 / 16 = 120 px tall and a third of the width (360 px). Previous
    // sits 1080 / 7 = 154 px in from the left edge, next 154 px in from the right, and both are
    // lifted 18 px from the bottom.
    int arrowWidth = screenWidth / 3;
    RelativeLayout imagePrevious =
            DockPanelBuilder.tabPageViews.quoteHolder.getPreviousButtonBV();
    RelativeLayout.LayoutParams imagePreviousLP =
            new RelativeLayout.LayoutParams(arrowWidth, arrowHeight);
    imagePrevious.setLayoutParams(imagePreviousLP);
    // Emptied so a rebuild leaves one NavButton in the reused container instead of stacking
    // another.
    imagePrevious.removeAllViews();
    imagePreviousLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    imagePreviousLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    imagePrevious.setX(screenWidth / 7);
    imagePrevious.setY(-unitSize);
    Typeface typefaceLP = Launcher.instance.getTypeface();
    // The previous and next buttons are built the same way and differ in the final int argument: 1
    // here, 0 for next.
    NavButton prevArrowShape =
            new NavButton(context, themeColor, arrowWidth, arrowHeight, typefaceLP, 1);
    prevArrowShape.setLayoutParams(
            new RelativeLayout.LayoutParams(arrowWidth, arrowHeight));
    prevArrowShape.setBackgroundColor(Color.TRANSPARENT);
    Launcher.panelRefs.register(prevArrowShape);
    imagePrevious.addView(prevArrowShape);

    // Next Button
    int arrowHeightLP = screenHeight / 16;
    int arrowWidthLP = screenWidth / 3;
    // Mirror of the previous button: right-aligned, with a negative X so the 154 px inset runs
    // leftward from the right edge.
    RelativeLayout imageNextLP =
            DockPanelBuilder.tabPageViews.quoteHolder.getNextButtonBV();
    RelativeLayout.LayoutParams imageNextLPLP =
            new RelativeLayout.LayoutParams(arrowWidthLP, arrowHeightLP);
    imageNextLP.setLayoutParams(imageNextLPLP);
    imageNextLP.removeAllViews();
    imageNextLPLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    imageNextLPLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    imageNextLP.setX(-screenWidth / 7);
    imageNextLP.setY(-unitSize);
    Typeface typefaceAL = Launcher.instance.getTypeface();
    NavButton nextArrowShape =
            new NavButton(context, themeColor, arrowWidthLP, arrowHeightLP, typefaceAL, 0);
    nextArrowShape.setLayoutParams(
            new RelativeLayout.LayoutParams(arrowWidthLP, arrowHeightLP));
    nextArrowShape.setBackgroundColor(Color.TRANSPARENT);
    Launcher.panelRefs.register(nextArrowShape);
    imageNextLP.addView(nextArrowShape);

    // Share Button
    int shareImgViewPos = unitSize;
    // Share and copy are squares an eighth of the width (135 px), raised 1920 / 15 = 128 px from
    // the bottom. Share is inset 18 px from the left edge and copy 18 px from the right.
    int shareImageBVHeightAL = screenWidth / 8;
    int shareImageBVWidthAL = screenWidth / 8;
    RelativeLayout shareImageBVAL =
            DockPanelBuilder.tabPageViews.quoteHolder.getShareButtonBV();
    RelativeLayout.LayoutParams shareImageBVALLP =
            new RelativeLayout.LayoutParams(shareImageBVWidthAL, shareImageBVHeightAL);
    shareImageBVAL.setLayoutParams(shareImageBVALLP);
    // Emptied before refilling so each build leaves one ring and one icon in the reused container.
    shareImageBVAL.removeAllViews();
    shareImageBVALLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    shareImageBVAL.setY(-screenHeight / 15);
    shareImageBVAL.setX(shareImgViewPos);

    RingView shareBackground =
            new RingView(shareImageBVWidthAL,
                    shareImageBVHeightAL,
                    context,
                    themeColor);
    shareBackground.setLayoutParams(
            new RelativeLayout.LayoutParams(shareImageBVWidthAL, shareImageBVHeightAL));
    shareBackground.setBackgroundColor(Color.TRANSPARENT);
    Launcher.panelRefs.register(shareBackground);

    shareImageBVAL.addView(shareBackground);
    // A padding of two units, 36 px per side, leaves a 135 - 72 = 63 px square for the icon inside
    // the ring.
    int paddingShare = shareImgViewPos * 2;
    ImageView shareImageViewAL = new ImageView(context);
    RelativeLayout.LayoutParams shareImageViewALLP =
            new RelativeLayout.LayoutParams(shareImageBVWidthAL, shareImageBVHeightAL);
    shareImageViewAL.setLayoutParams(shareImageViewALLP);
    shareImageViewALLP.addRule(RelativeLayout.CENTER_IN_PARENT);
    shareImageViewAL.setPadding(paddingShare, paddingShare, paddingShare, paddingShare);
    shareImageViewAL.setImageResource(R.drawable.set_share);
    shareBackground.addView(shareImageViewAL);
    int padding1 = unitSize;

    // Copy Button
    RelativeLayout copyImageBV =
            DockPanelBuilder.tabPageViews.quoteHolder.getCopyButtonBV();
    int copyImageBVHeight = screenWidth / 8;
    int copyImageBVWidth = screenWidth / 8;
    RelativeLayout.LayoutParams copyImageBVLP =
            new RelativeLayout.LayoutParams(copyImageBVWidth, copyImageBVHeight);
    copyImageBV.setLayoutParams(copyImageBVLP);
    copyImageBV.removeAllViews();
    copyImageBVLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    copyImageBVLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    copyImageBV.setY(-screenHeight / 15);
    copyImageBV.setX(-padding1);

    RingView copyBackground =
            new RingView(copyImageBVWidth,
                    copyImageBVHeight,
                    context,
                    themeColor);
    copyBackground.setLayoutParams(
            new RelativeLayout.LayoutParams(copyImageBVWidth, copyImageBVHeight));
    copyBackground.setBackgroundColor(Color.TRANSPARENT);
    Launcher.panelRefs.register(copyBackground);

    copyImageBV.addView(copyBackground);
    // Same two-unit padding as the share icon, so both icons draw at 63 px inside their 135 px
    // rings.
    int paddingCopy = padding1 * 2;
    ImageView copyImageView = new ImageView(context);
    RelativeLayout.LayoutParams copyImageViewLP =
            new RelativeLayout.LayoutParams(copyImageBVWidth, copyImageBVHeight);
    copyImageView.setLayoutParams(copyImageViewLP);
    copyImageViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
    copyImageView.setPadding(paddingCopy, paddingCopy, paddingCopy, paddingCopy);
    copyImageView.setImageResource(R.drawable.copy);
    copyBackground.addView(copyImageView);

    // The returned root holds three children in drawing order: the full-screen view, the top strip
    // and the quote card.
    return rootView;
  }
}
