/*
 * Builds and serves the page views for several ViewPagers: the launcher's home pages, an app list
 * with a color preview, a dock page with a text-size page, a dock page with a settings page, and a
 * color-picker page with an icon-padding page. Each constructor stores a mode code and the owning
 * object, clears the list that holds that owner's pages, and fills it with finished views. The
 * PagerAdapter callbacks then switch on mode to find the list and cast the stored entry. Launcher
 * mode builds its pages through buildPage, which also stores the dock's sliding panel and a tabbed
 * pager on the Launcher and its panel builder.
 */
package app.home.pages;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.dialer.DockPanelBuilder;
import app.dialer.QuotePagerAdapter;
import app.dialer.TabAnimationListener;
import app.icon.IconView;
import app.page.DockPageBuilder;
import app.page.PageSettingsBuilder;
import app.page.PanelStyle;
import app.page.ThemePagesHost;
import app.page.ThemeRadioListener;
import app.theme.AppListAdapter;
import app.theme.AppListFragment;
import app.theme.ColorPickerView;
import app.theme.ColorPreviewView;
import app.theme.IconPaddingListener;
import app.theme.IconPaddingView;
import app.theme.ThemeCache;
import app.theme.ThemeColorListener;
import app.theme.ThemeFragment;
import app.util.EmptyClickListener;
import app.util.TextStyler;
import app.util.ViewUtil;
import app.widget.IconButtonView;
import app.widget.IndicatorView;
import ui.tiles.CurvedTabLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;
import com.lw.highstyletablauncher.utils.WrapContentGridLayoutManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

/**
 * One adapter serves several unrelated page sets, chosen by mode. Every constructor builds its
 * pages up front into the owner's list. instantiateItem only attaches those prebuilt views and
 * destroyItem only detaches them, so each view is reused rather than rebuilt.
 */
public final class LauncherPagesAdapter extends PagerAdapter {

    // Selects which page set this adapter serves; source is the owner of those pages
    public final int mode;
    /**
     * Each mode casts source back to its own type: 0 expects a Launcher, 1 and 4 a ThemePagesHost,
     * 5 a ThemeFragment and 6 an AppListFragment. Mode 6 is served by the default branches of the
     * switches below.
     */
    public final Object source;

    /**
     * Calls buildPage once for each index from 0 to rowCount minus 1. With rowCount 3 the list
     * holds pages 0, 1 and 2 and lastPageIndex ends at 2. With a rowCount of zero or less the list
     * stays empty and lastPageIndex keeps its earlier value.
     */
    public LauncherPagesAdapter(Launcher launcher) {
        this.mode = 0;
        this.source = launcher;
        // mode and source are assigned first because buildPage casts this.source to Launcher.
        launcher.pages.clear();
        for (int pageIndex = 0; pageIndex < launcher.panelBuilder.rowCount; pageIndex++) {
            launcher.pages.add(buildPage(pageIndex));
            launcher.lastPageIndex = pageIndex;
        }
    }

    /**
     * Position 0 depends on themeListType. It is the dock layout with the sliding all-apps panel,
     * a bare full-size layout for the side list, or otherwise the panel builder's own view. Later
     * positions give the tab page at columnCount, null at spanCount, and a plain white
     * page everywhere else. themeListType must be non-null, since equals is called on it.
     */
    public final RelativeLayout buildPage(int position) {
        // The layout below is inflated with a null parent, so no parent supplies layout params for
        // its root at inflation time.
        LayoutInflater inflater = (LayoutInflater) ((Launcher) this.source).getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // In dock mode only position 0 is special. Every other position falls through to the
        // shared checks further down.
        if (((Launcher) this.source).panelBuilder.themeListType.equals("THEME_APP_LIST_TYPE_DOCK")) {
            if (position == 0) {
                // The layout must contain views with the ids dockSeat, sliding_layout_base,
                // slidingLayoutAllApps and fragmentHomeBase. findViewById returns null for a
                // missing id, and the calls made on the result would then throw.
                RelativeLayout fragmentHomeHost = (RelativeLayout) inflater.inflate(R.layout.fragment_default_dock, null);
                Launcher ctx = (Launcher) this.source;
                RelativeLayout dockSeat = fragmentHomeHost.findViewById(R.id.dockSeat);
                // The seat's height is the dock height, which the panel height below matches, so
                // the collapsed panel shows exactly the dock.
                dockSeat.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ctx.dockHeight));
                // The arrow_down image is turned 180 degrees so it points up. It is sized at twice
                // the launcher padding and sits three paddings below the top of the seat. With a
                // padding of 10 that is a 20 by 20 image placed 30 pixels down.
                ImageView arrowUp = new ImageView(Launcher.instance);
                int arrowSize = Launcher.instance.padding * 2;
                RelativeLayout.LayoutParams arrowUpParams = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
                arrowUpParams.setMargins(0, Launcher.instance.padding * 3, 0, 0);
                arrowUpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                arrowUpParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                arrowUp.setLayoutParams(arrowUpParams);
                arrowUp.setImageResource(R.drawable.arrow_down);
                arrowUp.setRotation(180.0F);
                dockSeat.addView(arrowUp);
                // The sliding layout, the all-apps layout and the panel helper are written to
                // launcher fields. Building page 0 again therefore replaces the previous
                // references.
                ctx.slidingLayout = fragmentHomeHost.findViewById(R.id.sliding_layout_base);
                ctx.slidingLayout.setPanelHeight(ctx.dockHeight);
                ctx.slidingLayout.setShadowHeight(0);
                SlidingUpPanelLayout slidingLayout = ctx.slidingLayout;
                if (slidingLayout != null) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                ctx.allAppsLayout = fragmentHomeHost.findViewById(R.id.slidingLayoutAllApps);
                // Alpha 0 hides the all-apps layout but keeps it in the layout pass.
                ctx.allAppsLayout.setAlpha(0.0f);
                RelativeLayout fragmentHomeBase = fragmentHomeHost.findViewById(R.id.fragmentHomeBase);
                DockSlideListener slideListener = new DockSlideListener(ctx, dockSeat);
                // The listener list is locked on itself while adding. Other code touching the list must
                // lock the same object for this to protect it.
                ctx.slidingLayout.addPanelSlideListener(slideListener);
                // Here the helper wraps the all-apps layout. In side mode it wraps the bare page
                // instead, and the default branch does not set it.
                ctx.panelHelper = new SlidingPanelHelper(ctx.allAppsLayout);
                // The panel builder receives the dock seat here, whereas the default branch passes
                // null.
                View dockPanel = ctx.panelBuilder.buildPanel(dockSeat);
                fragmentHomeBase.addView(dockPanel);
                // This handler is installed with flag 0 on the dock panel. instantiateItem
                // installs one with flag 1 on the page root.
                dockPanel.setOnTouchListener(new TouchHandler(ctx, Launcher.instance, 0));
                return fragmentHomeHost;
            }
        }
        if (((Launcher) this.source).panelBuilder.themeListType.equals("THEME_APP_LIST_TYPE_SIDE")) {
            if (position == 0) {
                RelativeLayout relativeLayout = new RelativeLayout(Launcher.instance);
                // Side mode gives page 0 an empty full-size layout. The panel content is not built
                // for it here.
                ViewUtil.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, relativeLayout);
                ((Launcher) this.source).panelHelper = new SlidingPanelHelper(relativeLayout);
                return relativeLayout;
            }
        }
        // This point is reached with position 0 only when themeListType matches neither the dock
        // nor the side value.
        if (position == 0) {
            return ((Launcher) this.source).panelBuilder.buildPanel(null);
        }
        if (position == 0) {
            return null;
        }
        // Position is never 0 past this point. For example, with rowCount 4, columnCount 2 and
        // spanCount 3, position 1 gets a white page, 2 the tab page and 3 null. columnCount is
        // tested before spanCount, so it wins when the two are equal.
        DockPanelBuilder builder = ((Launcher) this.source).panelBuilder;
        if (builder.columnCount == position) {
            Context context = builder.context;
            RelativeLayout layout = new RelativeLayout(context);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));
            layout.setBackgroundColor(Color.TRANSPARENT);
            int screenHeight = Launcher.instance.screenHeight;
            // The pager takes the screen height minus one seventh, using integer division. A
            // 1400-pixel screen gives 1400 - 200 = 1200.
            int pagerHeight = screenHeight - screenHeight / 7;
            builder.tabPager = new ViewPager(context);
            RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerHeight);
            builder.tabPager.setLayoutParams(pagerParams);
            builder.tabPager.setBackgroundColor(Color.TRANSPARENT);
            // The pager gets a generated unique id, because fragment pages are placed into their
            // container by view id.
            builder.tabPager.setId(View.generateViewId());
            // With a limit of 5 pages on each side of the current one, all five tab pages stay
            // created once built.
            builder.tabPager.setOffscreenPageLimit(5);
            layout.addView(builder.tabPager);
            // The context must be a FragmentActivity, or this cast throws ClassCastException.
            QuotePagerAdapter pagerAdapter = new QuotePagerAdapter(((FragmentActivity) context).getSupportFragmentManager());
            builder.tabPager.setAdapter(pagerAdapter);
            builder.tabPager.setCurrentItem(0);
            AppBarLayout appBar = new AppBarLayout(context);
            // The app bar is a tenth of the screen height and aligned to the bottom. A 2000-pixel
            // screen gives 200.
            RelativeLayout.LayoutParams appBarParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth,
                    Launcher.instance.screenHeight / 10);
            appBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            appBar.setLayoutParams(appBarParams);
            // A null outline provider removes the elevation shadow that an AppBarLayout would
            // otherwise cast.
            appBar.setOutlineProvider(null);
            appBar.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(appBar);
            builder.tabLayout = new TabLayout(context);
            AppBarLayout.LayoutParams tabParams = new AppBarLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight / 10);
            builder.tabLayout.setLayoutParams(tabParams);
            // Tabs are created from the pager here, so this must run before the getTabAt calls
            // below.
            builder.tabLayout.setupWithViewPager(builder.tabPager);
            appBar.addView(builder.tabLayout);
            // The ripple and built-in indicator are hidden, which leaves the selection look to the
            // custom slot views.
            builder.tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
            builder.tabLayout.setSelectedTabIndicatorHeight(0);
            builder.tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);

            // Tab bar: a row of five slots, each with a button, an indicator and an icon
            Launcher launcher = Launcher.instance;
            int width = launcher.screenWidth;
            int height = launcher.screenHeight;
            String themeColor = launcher.getThemeColor();
            int spacing = Launcher.instance.padding;
            RelativeLayout tabBarBackground = new RelativeLayout(context);
            // This uses the same tenth of the height as the app bar, so the icon layer lines up
            // with the tab strip at the bottom.
            int tabBarHeight = height / 10;
            RelativeLayout.LayoutParams tabBarParams = new RelativeLayout.LayoutParams(width, tabBarHeight);
            tabBarBackground.setLayoutParams(tabBarParams);
            tabBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tabBarBackground.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(tabBarBackground);
            RelativeLayout iconLayer = new RelativeLayout(context);
            iconLayer.setLayoutParams(new RelativeLayout.LayoutParams(width, tabBarHeight));
            iconLayer.setBackgroundColor(Color.TRANSPARENT);
            tabBarBackground.addView(iconLayer);
            LinearLayout tabRow = new LinearLayout(context);
            LinearLayout.LayoutParams tabRowParams = new LinearLayout.LayoutParams(width, tabBarHeight);
            tabRow.setOrientation(LinearLayout.HORIZONTAL);
            tabRow.setLayoutParams(tabRowParams);
            tabRow.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(tabRow);
            LinearLayout firstSlot = new LinearLayout(context);
            // Each of the five slots is a fifth of the screen width. This one params object is
            // shared by all five slots.
            LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(width / 5, tabBarHeight);
            firstSlot.setLayoutParams(slotParams);
            firstSlot.setGravity(Gravity.CENTER);
            firstSlot.setBackgroundColor(Color.TRANSPARENT);
            tabRow.addView(firstSlot);
            // The button is a seventh of the width. Its height is what remains of the tab bar
            // after a square indicator of that width and half a padding. With width 1000, height
            // 2000 and padding 20: buttonWidth 142, tabBarHeight 200, buttonHeight 200 - 142 - 10
            // = 48.
            int buttonWidth = width / 7;
            int buttonHeight = tabBarHeight - buttonWidth - spacing / 2;
            IconButtonView firstButton = new IconButtonView(buttonWidth, buttonHeight, 2, context, themeColor);
            firstButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
            // These values center a button-wide view in each slot. With width 1000, halfSlot is
            // 100, halfButton is about 71.43 and firstX about 28.57. Each later slot adds width /
            // 5, giving about 228.57, 428.57, 628.57 and 828.57.
            float halfSlot = width / 10.0F;
            float halfButton = width / 7.0F / 2.0F;
            float firstX = halfSlot - halfButton;
            firstButton.setX(firstX);
            firstButton.setBackgroundColor(Color.TRANSPARENT);
            Launcher.panelRefs.register(firstButton);
            iconLayer.addView(firstButton);
            IndicatorView firstIndicator = new IndicatorView(buttonWidth, buttonWidth, context, themeColor);
            // This params object is shared by all five indicators. Its bottom rule is added after
            // setLayoutParams, which still takes effect because nothing has been laid out yet.
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(buttonWidth, buttonWidth);
            firstIndicator.setLayoutParams(indicatorParams);
            firstIndicator.setBackgroundColor(Color.TRANSPARENT);
            indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            firstIndicator.setX(firstX);
            float indicatorY = spacing / 4.0F;
            // setX and setY set translations from the view's current left and top, which are 0
            // before layout. They therefore act as offsets on top of the laid-out position.
            firstIndicator.setY(indicatorY);
            Launcher.panelRefs.register(firstIndicator);
            iconLayer.addView(firstIndicator);
            IconView firstIcon = new IconView(buttonWidth, buttonWidth, 1, context, themeColor);
            // These params are shared by all five icons, and each icon is nested inside its own
            // indicator.
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(buttonWidth, buttonWidth);
            firstIcon.setLayoutParams(iconParams);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            firstIcon.setBackgroundColor(Color.TRANSPARENT);
            Launcher.panelRefs.register(firstIcon);
            firstIndicator.addView(firstIcon);

            LinearLayout secondSlot = new LinearLayout(context);
            secondSlot.setLayoutParams(slotParams);
            secondSlot.setGravity(Gravity.CENTER);
            secondSlot.setOrientation(LinearLayout.HORIZONTAL);
            secondSlot.setBackgroundColor(Color.TRANSPARENT);
            tabRow.addView(secondSlot);
            IconButtonView secondButton = new IconButtonView(buttonWidth, buttonHeight, 5, context, themeColor);
            secondButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
            // The slot offset is width / 5.0F plus the same centering term used for the first
            // slot.
            float secondX = width / 5.0F + halfSlot - halfButton;
            secondButton.setX(secondX);
            secondButton.setBackgroundColor(Color.TRANSPARENT);
            Launcher.panelRefs.register(secondButton);
            iconLayer.addView(secondButton);
            IndicatorView secondIndicator = new IndicatorView(buttonWidth, buttonWidth, context, themeColor);
            secondIndicator.setLayoutParams(indicatorParams);
            secondIndicator.setBackgroundColor(Color.TRANSPARENT);
            secondIndicator.setX(secondX);
            secondIndicator.setY(indicatorY);
            Launcher.panelRefs.register(secondIndicator);
            iconLayer.addView(secondIndicator);
            IconView secondIcon = new IconView(buttonWidth, buttonWidth, 4, context, themeColor);
            secondIcon.setLayoutParams(iconParams);
            secondIcon.setBackgroundColor(Color.TRANSPARENT);
            Launcher.panelRefs.register(secondIcon);
            secondIndicator.addView(secondIcon);

            LinearLayout thirdSlot = new LinearLayout(context);
            thirdSlot.setLayoutParams(slotParams);
            thirdSlot.setGravity(Gravity.CENTER);
            thirdSlot.setBackgroundColor(Color.TRANSPARENT);
            tabRow.addView(thirdSlot);
            IconButtonView thirdButton = new IconButtonView(buttonWidth, buttonHeight, 1, context, themeColor);
            thirdButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
            // width * 2 is integer arithmetic, and only the division by 5.0F is done in float.
            // Width 1000 gives 400.0, plus about 28.57.
            float thirdX = width * 2 / 5.0F + halfSlot - halfButton;
            thirdButton.setX(thirdX);
            thirdButton.setBackgroundColor(Color.TRANSPARENT);
            Launcher.panelRefs.register(thirdButton);
            iconLayer.addView(thirdButton);
            IndicatorView thirdIndicator = new IndicatorView(buttonWidth, buttonWidth, context, themeColor);
            thirdIndicator.setLayoutParams(indicatorParams);
            thirdIndicator.setBackgroundColor(Color.TRANSPARENT);
            thirdIndicator.setX(thirdX);
            thirdIndicator.setY(indicatorY);
            Launcher.panelRefs.register(thirdIndicator);
            iconLayer.addView(thirdIndicator);
            IconView thirdIcon = new IconView(buttonWidth, buttonWidth, 0, context, themeColor);
            thirdIcon.setLayoutParams(iconParams);
            thirdIcon.setBackgroundColor(Color.TRANSPARENT);
            Launcher.panelRefs.register(thirdIcon);
            thirdIndicator.addView(thirdIcon);

            LinearLayout fourthSlot = new LinearLayout(context);
            fourthSlot.setLayoutParams(slotParams);
            fourthSlot.setGravity(Gravity.CENTER);
            fourthSlot.setBackgroundColor(Color.TRANSPARENT);
            tabRow.addView(fourthSlot);
            IconButtonView fourthButton = new IconButtonView(buttonWidth, buttonHeight, 4, context, themeColor);
            fourthButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
            // Three fifths of the width plus the centering term. Width 1000 gives about 628.57.
            float fourthX = width * 3 / 5.0F + halfSlot - halfButton;
            fourthButton.setX(fourthX);
            fourthButton.setBackgroundColor(Color.TRANSPARENT);
            Launcher.panelRefs.register(fourthButton);
            iconLayer.addView(fourthButton);
            IndicatorView fourthIndicator = new IndicatorView(buttonWidth, buttonWidth, context, themeColor);
            fourthIndicator.setLayoutParams(indicatorParams);
            fourthIndicator.setBackgroundColor(Color.TRANSPARENT);
            fourthIndicator.setX(fourthX);
            fourthIndicator.setY(indicatorY);
            Launcher.panelRefs.register(fourthIndicator);
            iconLayer.addView(fourthIndicator);
            IconView fourthIcon = new IconView(buttonWidth, buttonWidth, 3, context, themeColor);
            fourthIcon.setLayoutParams(iconParams);
            fourthIcon.setBackgroundColor(Color.TRANSPARENT);
            Launcher.panelRefs.register(fourthIcon);
            fourthIndicator.addView(fourthIcon);

            LinearLayout fifthSlot = new LinearLayout(context);
            fifthSlot.setLayoutParams(slotParams);
            fifthSlot.setGravity(Gravity.CENTER);
            fifthSlot.setBackgroundColor(Color.TRANSPARENT);
            tabRow.addView(fifthSlot);
            IconButtonView fifthButton = new IconButtonView(buttonWidth, buttonHeight, 3, context, themeColor);
            fifthButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
            // Four fifths of the width plus the centering term. Width 1000 gives about 828.57.
            float fifthX = width * 4 / 5.0F + halfSlot - halfButton;
            fifthButton.setX(fifthX);
            fifthButton.setBackgroundColor(Color.TRANSPARENT);
            Launcher.panelRefs.register(fifthButton);
            iconLayer.addView(fifthButton);
            IndicatorView fifthIndicator = new IndicatorView(buttonWidth, buttonWidth, context, themeColor);
            fifthIndicator.setLayoutParams(indicatorParams);
            fifthIndicator.setBackgroundColor(Color.TRANSPARENT);
            fifthIndicator.setX(fifthX);
            fifthIndicator.setY(indicatorY);
            Launcher.panelRefs.register(fifthIndicator);
            iconLayer.addView(fifthIndicator);
            IconView fifthIcon = new IconView(buttonWidth, buttonWidth, 2, context, themeColor);
            fifthIcon.setLayoutParams(iconParams);
            fifthIcon.setBackgroundColor(Color.TRANSPARENT);
            Launcher.panelRefs.register(fifthIcon);
            fifthIndicator.addView(fifthIcon);

            // getTabAt(0) through getTabAt(4) need at least five tabs from setupWithViewPager, so the
            // pager adapter must supply five or more pages. The same slot order is used for the
            // views passed to TabAnimationListener.
            builder.tabLayout.getTabAt(0).setCustomView(firstSlot);
            builder.tabLayout.getTabAt(1).setCustomView(secondSlot);
            builder.tabLayout.getTabAt(2).setCustomView(thirdSlot);
            builder.tabLayout.getTabAt(3).setCustomView(fourthSlot);
            builder.tabLayout.getTabAt(4).setCustomView(fifthSlot);
            // The first tab starts selected
            firstIcon.setLabel(Launcher.instance.getThemeColor());
            // The unselected icons and buttons get fixed label strings. Only the first slot's icon
            // and button get the theme color.
            secondIcon.setLabel("FFFFFF");
            thirdIcon.setLabel("FFFFFF");
            fourthIcon.setLabel("FFFFFF");
            fifthIcon.setLabel("FFFFFF");
            firstButton.setLabel(Launcher.instance.getThemeColor());
            secondButton.setLabel("00FFFFFF");
            thirdButton.setLabel("00FFFFFF");
            fourthButton.setLabel("00FFFFFF");
            fifthButton.setLabel("00FFFFFF");
            // The listener receives the buttons and icons in slot order, matching the order used
            // for getTabAt above.
            TabAnimationListener tabListener = new TabAnimationListener(builder, firstButton, secondButton, thirdButton,
                    fourthButton, fifthButton, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon);
            // The listener is added after setCurrentItem(0) has already run, so it never sees the
            // initial selection. That is why the starting look is set by hand just above.
            builder.tabPager.addOnPageChangeListener(tabListener);
            return layout;
        }
        // This position gets no page view, so the launcher list holds null at this index.
        if (builder.spanCount == position) {
            return null;
        }
        // Every remaining position gets a plain white page created with the launcher instance as
        // context.
        RelativeLayout layout = new RelativeLayout(Launcher.instance);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    /**
     * Builds exactly two pages: a scrolling app list first, then a page holding the color preview
     * above the fragment's controls. The variant argument is not read.
     */
    public LauncherPagesAdapter(AppListFragment fragment, int variant) {
        this.mode = 6;
        this.source = fragment;
        fragment.pages.clear();
        ArrayList pages = fragment.pages;
        Launcher launcher = fragment.launcher;
        RelativeLayout listPage = new RelativeLayout(launcher);
        listPage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RecyclerView recyclerView = new RecyclerView(fragment.launcher, null);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listParams.gravity = Gravity.CENTER_HORIZONTAL;
        recyclerView.setLayoutParams(listParams);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setHasFixedSize(true);
        listPage.addView(recyclerView);
        // The layout manager is stored as a LinearLayoutManager so its orientation can be set to
        // vertical.
        LinearLayoutManager manager = new WrapContentGridLayoutManager(fragment.launcher, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The list adapter is handed the fragment's themeStates and themeValues together with the
        // flag 1.
        recyclerView.setAdapter(new AppListAdapter(fragment.themeStates, fragment.themeValues, 1));
        pages.add(listPage);
        RelativeLayout previewPage = new RelativeLayout(fragment.launcher);
        previewPage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The 20 is a raw pixel value, not dp.
        previewPage.setPadding(0, 20, 0, 0);
        fragment.container = new LinearLayout(fragment.launcher);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(fragment.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        fragment.container.setLayoutParams(containerParams);
        fragment.container.setOrientation(LinearLayout.VERTICAL);
        // The container's horizontal-center gravity is what centers the preview and controls
        // inside it.
        fragment.container.setGravity(Gravity.CENTER_HORIZONTAL);
        // The preview is 90 percent of the fragment width, and its height is three and a quarter
        // quarters of that. Width 1000 gives previewWidth 900, quarter 225 and previewHeight 56 +
        // 675 = 731.
        int previewWidth = fragment.width * 90 / 100;
        int quarter = previewWidth / 4;
        int previewHeight = quarter / 4 + quarter * 3;
        fragment.colorPreview = new ColorPreviewView(fragment.launcher, previewWidth, previewHeight, fragment.previewColors);
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
        fragment.colorPreview.setLayoutParams(previewParams);
        previewParams.setMargins(0, 0, 0, 0);
        fragment.colorPreview.setBackgroundColor(Color.TRANSPARENT);
        previewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The explicit indices 0 and 1 keep the preview above the controls.
        fragment.container.addView(fragment.colorPreview, 0);
        fragment.container.addView(fragment.createControls(), 1);
        previewPage.addView(fragment.container);
        pages.add(previewPage);
    }

    /**
     * Builds two pages from the builders, dock page variant 1 followed by settings page variant 0.
     * The variant argument is not read.
     */
    public LauncherPagesAdapter(ThemePagesHost host, int variant) {
        this.mode = 4;
        this.source = host;
        host.pages.clear();
        ArrayList pages = host.pages;
        pages.add(new DockPageBuilder(1).build());
        pages.add(new PageSettingsBuilder(0).build());
    }

    /**
     * The first page comes from the dock page builder. The second, a text-size chooser with a
     * header, divider and three radio buttons, is built inline from a PanelStyle.
     */
    public LauncherPagesAdapter(ThemePagesHost host) {
        this.mode = 1;
        this.source = host;
        host.pages.clear();
        ArrayList pages = host.pages;
        pages.add(new DockPageBuilder(0).build());
        PanelStyle style = new PanelStyle(3);
        // init is called before any style field is read below.
        style.init();
        RelativeLayout root = new RelativeLayout(style.launcher);
        root.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout content = new LinearLayout(style.launcher);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.setOrientation(LinearLayout.VERTICAL);
        // backgroundColor must be hex digits without a leading '#'. Color.parseColor accepts only
        // #RRGGBB or #AARRGGBB here and throws IllegalArgumentException otherwise.
        content.setBackgroundColor(Color.parseColor("#" + style.backgroundColor));
        // Setting any click listener makes the content clickable, so it consumes taps instead of
        // letting them through.
        content.setOnClickListener(new EmptyClickListener());
        root.addView(content);
        Launcher launcher = style.launcher;
        RelativeLayout header = new RelativeLayout(launcher);
        // The header is 15 percent of the style height. A height of 2000 gives 300.
        header.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, style.height * 15 / 100));
        header.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout titleContainer = new LinearLayout(launcher);
        titleContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(titleContainer);
        int padding = style.padding;
        header.setPadding(padding, padding, padding, padding);
        titleContainer.setOrientation(LinearLayout.VERTICAL);
        style.titleView = new TextView(launcher);
        style.titleView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleContainer.addView(style.titleView);
        TextView title = style.titleView;
        int unit = style.padding;
        int doubleUnit = unit * 2;
        // With a unit of 10 this pads 20 left, 30 top, 20 right and 20 bottom.
        title.setPadding(doubleUnit, unit * 3, doubleUnit, doubleUnit);
        ViewUtil.setText(launcher, R.string.sample_text, style.titleView);
        // 10dp of extra line spacing with a 0.8 multiplier.
        style.titleView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, launcher.getResources().getDisplayMetrics()), 0.8F);
        style.titleView.setGravity(Gravity.CENTER);
        // The title uses size 22, while the radio buttons below use 12, 14 and 16. The title alone
        // passes the style's current textSizeMode to the styler.
        TextStyler.applyTextStyle(style.titleView, 22, style.textSizeMode, style.accentColor, style.font, 0);
        style.titleView.setMaxLines(Integer.MAX_VALUE);
        View divider = new RelativeLayout(launcher);
        // The divider is a sixth of the padding tall, using integer division. A padding of 12
        // gives 2 pixels, and any padding below 6 gives 0.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(style.width, style.padding / 6);
        divider.setLayoutParams(dividerParams);
        dividerParams.setMargins(0, style.padding * 3, 0, 0);
        divider.setBackgroundColor(Color.parseColor("#" + style.dividerColor));
        header.addView(divider);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Index 0 places the header above the options holder, which is added at index 1 further
        // down.
        content.addView(header, 0);
        RelativeLayout optionsHolder = new RelativeLayout(style.launcher);
        RelativeLayout.LayoutParams optionsHolderParams = new RelativeLayout.LayoutParams(style.width, ViewGroup.LayoutParams.MATCH_PARENT);
        optionsHolder.setBackgroundColor(Color.TRANSPARENT);
        optionsHolder.setLayoutParams(optionsHolderParams);
        ScrollView scrollView = new ScrollView(style.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(style.width, ViewGroup.LayoutParams.MATCH_PARENT));
        optionsHolder.addView(scrollView);
        RelativeLayout options = new RelativeLayout(style.launcher);
        options.setLayoutParams(new RelativeLayout.LayoutParams(style.width, ViewGroup.LayoutParams.MATCH_PARENT));
        options.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(options);
        RadioGroup radioGroup = new RadioGroup(style.launcher);
        radioGroup.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The radio group is shifted right by three paddings through a translation rather than a
        // margin.
        radioGroup.setX(style.padding * 3);
        options.addView(radioGroup);
        AppCompatRadioButton smallButton = new AppCompatRadioButton(style.launcher);
        smallButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        smallButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.accentColor)));
        smallButton.setChecked(false);
        smallButton.setText(style.launcher.getResources().getString(R.string.small));
        smallButton.setPadding(style.padding, 0, 0, 0);
        TextStyler.applyTextStyle(smallButton, 12, 0, style.accentColor, style.font, 0);
        radioGroup.addView(smallButton);
        AppCompatRadioButton mediumButton = new AppCompatRadioButton(style.launcher);
        ViewGroup.MarginLayoutParams mediumParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 50 is a raw pixel gap between consecutive buttons.
        mediumParams.setMargins(0, 50, 0, 0);
        mediumButton.setLayoutParams(mediumParams);
        mediumButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.accentColor)));
        mediumButton.setChecked(false);
        mediumButton.setText(style.launcher.getResources().getString(R.string.medium));
        mediumButton.setPadding(style.padding, 0, 0, 0);
        TextStyler.applyTextStyle(mediumButton, 14, 0, style.accentColor, style.font, 0);
        radioGroup.addView(mediumButton);
        AppCompatRadioButton largeButton = new AppCompatRadioButton(style.launcher);
        ViewGroup.MarginLayoutParams largeParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        largeParams.setMargins(0, 50, 0, 0);
        largeButton.setLayoutParams(largeParams);
        largeButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + style.accentColor)));
        largeButton.setChecked(false);
        largeButton.setText(style.launcher.getResources().getString(R.string.large));
        largeButton.setPadding(style.padding, 0, 0, 0);
        TextStyler.applyTextStyle(largeButton, 16, 0, style.accentColor, style.font, 0);
        radioGroup.addView(largeButton);
        // Check the button matching the current text size
        if (style.textSizeMode == 0) {
            smallButton.setChecked(true);
        } else if (style.textSizeMode == 2) {
            mediumButton.setChecked(true);
        } else {
            largeButton.setChecked(true);
        }
        // The listeners are attached only after the initial check above, so that setChecked does
        // not reach them. Each listener gets the other two buttons and its own code: 0 for small,
        // 1 for medium, 2 for large.
        smallButton.setOnCheckedChangeListener(new ThemeRadioListener(style, largeButton, mediumButton, 0));
        mediumButton.setOnCheckedChangeListener(new ThemeRadioListener(style, smallButton, largeButton, 1));
        largeButton.setOnCheckedChangeListener(new ThemeRadioListener(style, smallButton, mediumButton, 2));
        // The entry with the negated enabled state matches disabled buttons. Because the first
        // matching entry wins, disabled buttons take disabledColor and enabled ones take
        // accentColor.
        ColorStateList tintList = new ColorStateList(new int[][]{{-android.R.attr.state_enabled},
                {android.R.attr.state_enabled}},
                new int[]{ViewUtil.parseColor(new StringBuilder("#"), style.disabledColor),
                        ViewUtil.parseColor(new StringBuilder("#"), style.accentColor)});
        // The same two-state list is applied to all three buttons, which adds a disabled color to
        // the single accent tint set earlier.
        largeButton.setSupportButtonTintList(tintList);
        smallButton.setSupportButtonTintList(tintList);
        mediumButton.setSupportButtonTintList(tintList);
        content.addView(optionsHolder, 1);
        pages.add(root);
    }

    /**
     * Mode 5. Pages go into the static ThemeCache.pages list, which instantiateItem also reads for mode
     * 2. Building this adapter therefore clears whatever another adapter put there.
     */
    public LauncherPagesAdapter(ThemeFragment fragment, int variant) {
        this.mode = 5;
        this.source = fragment;
        ArrayList pages = ThemeCache.pages;
        pages.clear();
        // Both pages are CurvedTabLayouts built with the fragment's tabStyle and the flag 1. They
        // are stored and read back as plain Views.
        CurvedTabLayout colorPage = new CurvedTabLayout(fragment.launcher, fragment.tabStyle, 1);
        colorPage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        colorPage.setBackgroundColor(Color.TRANSPARENT);
        ScrollView scrollView = new ScrollView(fragment.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.setFillViewport(true);
        colorPage.addView(scrollView);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout column = new LinearLayout(fragment.launcher);
        column.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // The top padding is half the space left after pickerSize. With height 1600 and pickerSize
        // 800 the column starts 400 pixels down.
        column.setPadding(0, (fragment.height - fragment.pickerSize) / 2, 0, 0);
        column.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(column);
        float pickerSize = fragment.pickerSize;
        float gap = 0.02F * pickerSize;
        // rows is the color count divided by 7 with integer division. 30 colors give 4.
        int rows = fragment.settings.colors.size() / 7;
        ColorPickerView picker = new ColorPickerView(fragment.launcher, fragment.settings, fragment.pickerSize);
        // Seven swatches per row with a gap around each
        RelativeLayout.LayoutParams pickerParams = new RelativeLayout.LayoutParams(fragment.pickerSize,
                (int) (gap * (rows + 2) + (rows + 1) * ((pickerSize - 8 * gap) / 7)));
        picker.setLayoutParams(pickerParams);
        pickerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        picker.setBackgroundColor(Color.TRANSPARENT);
        column.addView(picker);
        picker.setOnColorSelectListener(new ThemeColorListener(fragment, 14));
        pages.add(colorPage);
        CurvedTabLayout paddingPage = new CurvedTabLayout(fragment.launcher, fragment.tabStyle, 1);
        paddingPage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int margin = TextStyler.dpToPx(20.0F);
        // The slider spans the screen minus a 20dp margin on each side, and its height is 16
        // percent of that width. A 1080 screen with 20dp equal to 55 gives 970 wide and 155 tall.
        int sliderWidth = Launcher.instance.screenWidth - margin * 2;
        IconPaddingView paddingView = new IconPaddingView(fragment.launcher);
        ViewGroup.MarginLayoutParams paddingParams = new RelativeLayout.LayoutParams(sliderWidth, sliderWidth * 16 / 100);
        paddingParams.setMargins(margin, TextStyler.dpToPx(20), 0, 0);
        paddingView.setLayoutParams(paddingParams);
        paddingPage.addView(paddingView);
        // The starting value is set before the change listener is attached, so it cannot reach
        // that listener.
        paddingView.setIconPaddingValue(fragment.settings.iconPadding);
        paddingView.setOnIconPaddingChange(new IconPaddingListener(fragment, 5));
        pages.add(paddingPage);
    }

    /**
     * This returns the stored view itself, which isViewFromObject then matches by identity. In mode
     * 0, a new TouchHandler replaces the page's previous touch listener each time the page is
     * attached.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        switch (mode) {
            case 0: {
                // The stored entry is cast to RelativeLayout, so anything else in the launcher
                // list throws ClassCastException here.
                View page = (RelativeLayout) ((Launcher) source).pages.get(position);
                container.addView(page);
                // This handler gets the adapter itself and flag 1, unlike the one on the dock
                // panel, which gets the launcher and flag 0.
                page.setOnTouchListener(new TouchHandler(this, Launcher.instance, 1));
                return page;
            }
            case 1: {
                // Modes 1 and 4 read the same host list, and every entry must be a RelativeLayout
                // for this cast.
                RelativeLayout page = (RelativeLayout) ((ThemePagesHost) source).pages.get(position);
                container.addView(page);
                return page;
            }
            case 2: {
                // Modes 2 and 5 read the static ThemeCache.pages list and cast only to View,
                // because the entries there are CurvedTabLayouts.
                View page = (View) ThemeCache.pages.get(position);
                container.addView(page);
                return page;
            }
            case 3: {
                RelativeLayout page = (RelativeLayout) ((AppListFragment) source).pages.get(position);
                container.addView(page);
                return page;
            }
            case 4: {
                RelativeLayout page = (RelativeLayout) ((ThemePagesHost) source).pages.get(position);
                container.addView(page);
                return page;
            }
            case 5: {
                View page = (View) ThemeCache.pages.get(position);
                container.addView(page);
                return page;
            }
            default: {
                // Mode 6, set by the AppListFragment constructor, lands here and reads the
                // fragment's list.
                RelativeLayout page = (RelativeLayout) ((AppListFragment) source).pages.get(position);
                container.addView(page);
                return page;
            }
        }
    }

    /**
     * Modes other than 0 always report two pages, so every non-launcher constructor must leave
     * exactly two views in its list, or instantiateItem reads past the end. Mode 0 relies on the
     * launcher list holding rowCount entries, which the launcher constructor fills.
     */
    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                // rowCount is read on every call. The launcher list is filled only by the
                // constructor, so the two must agree.
                return ((Launcher) this.source).panelBuilder.rowCount;
            default:
                return 2;
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every attached item.
        // Since the views are reused, that detaches and reattaches the same view, and in mode 0 it
        // also installs a fresh TouchHandler.
        return POSITION_NONE;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Every mode compares by identity, because instantiateItem returns the page view itself as
        // the key.
        switch (this.mode) {
            case 0:
                return view == object;
            case 1:
                return view == object;
            case 2:
                return view == object;
            case 3:
                return view == object;
            case 4:
                return view == object;
            case 5:
                return view == object;
            default:
                return view == object;
        }
    }

    /**
     * Pages stay in their owner's list and are only detached here. A view can have only one parent
     * at a time, so this removal is what lets instantiateItem add the same view to a container again
     * later.
     */
    @Override
    public final void destroyItem(ViewGroup group, int position, Object object) {
        // Every branch does the same removal, and the page stays in its owner's list for reuse.
        switch (this.mode) {
            case 0:
                group.removeView((View) object);
                return;
            case 1:
                group.removeView((View) object);
                return;
            case 2:
                group.removeView((View) object);
                return;
            case 3:
                group.removeView((View) object);
                return;
            case 4:
                group.removeView((View) object);
                return;
            case 5:
                group.removeView((View) object);
                return;
            default:
                group.removeView((View) object);
                return;
        }
    }
}
