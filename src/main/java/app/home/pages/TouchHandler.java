/*
 * Gesture detection lives in GestureTouchListener; this subclass only supplies handleTouch. It
 * maps the view code either to an intent started through openActivity with the context given at
 * construction, or to expanding the sliding panel through Launcher.instance.
 */
package app.home.pages;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;

import com.lw.highstyletablauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import core.GestureTouchListener;

/**
 * Touches on the home pages and on several launcher views; code says which view it sits on.
 * Swipes and double tap are the home gestures everywhere. A tap opens what the view shows:
 * 2 music ring → music app, 3 "apps" caption → all-apps panel, 4 brightness gauge → display
 * settings, 5 signal gauge → wireless settings, 6 clock dial → date and time settings. The pages
 * (0 dock panel, 1 home page) and the decorative shapes (7 to 12) have no tap action.
 */
public final class TouchHandler extends GestureTouchListener {
    public final Context context;
    public final int code;

    public TouchHandler(Object owner, Context context, int code) {
        // The same context is passed to the gesture base and kept for starting activities.
        super(context);
        this.context = context;
        this.code = code;
    }

    @Override
    public final void handleTouch(MotionEvent motionEvent) {
        switch (code) {
            case 2:
                // Builds a main-launch selector intent for the music app category, so the system
                // picks the app.
                openActivity(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC));
                break;
            case 3:
                // The same action as code 8 in ActionClickListener.
                Launcher.instance.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            case 4:
                openActivity(context, new Intent(Settings.ACTION_DISPLAY_SETTINGS));
                break;
            case 5:
                openActivity(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case 6:
                openActivity(context, new Intent(Settings.ACTION_DATE_SETTINGS));
                break;
            // Codes 0, 1 and 7 to 12 end here.
            default:
                break;
        }
    }
}
