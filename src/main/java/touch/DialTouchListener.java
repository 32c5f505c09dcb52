/*
 * Turns taps on the date wheel and the weather views into actions, chosen by the code given when
 * the listener is built. For the temperature view it hit-tests the tap against where the C and F
 * labels are drawn, using the width and height passed in, so those must match the size the view
 * draws at. A unit change is saved through the view's settings and then pushed to every
 * StyleableWidget in the launcher's registry.
 */
package touch;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.lw.highstyletablauncher.Launcher;

import app.widget.TemperatureView;
import core.GestureTouchListener;
import style.StyleableWidget;

/**
 * Touches on the date wheel and the weather views; code says which view it sits on. Swipes and
 * double tap are the home gestures. A tap: 1 date wheel → calendar app; 4 week forecast and
 * 6 temperature gauge → reload their readings; 5 temperature view → picks C or F when the C or F
 * label is hit and reloads every weather view. The sliding lines (2, 3) have no tap action.
 */
public final class DialTouchListener extends GestureTouchListener {
    public final View view;
    public final Context context;
    public final int width;
    public final int height;
    public final int code;

    public DialTouchListener(View view, Context context, int width, int height, int code) {
        super(context);
        this.view = view;
        this.context = context;
        this.width = width;
        this.height = height;
        this.code = code;
    }

    @Override
    public final void handleTouch(MotionEvent motionEvent) {
        switch (code) {
            case 1:
                // makeMainSelectorActivity builds a launch intent that the system resolves to
                // whichever app handles the calendar category.
                openActivity(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
                break;
            case 4:
            case 6:
                ((StyleableWidget) view).refresh();
                break;
            case 5:
                // The C and F radio labels sit in the bottom eighth, centred a sixth of the width
                // left and right of the middle (TemperatureView.onDraw).
                if (motionEvent.getY() > height - height / 8) {
                    if (Math.abs(motionEvent.getX() - (width / 2 - width / 6)) < width / 12) {
                        setUnit("C");
                    } else if (Math.abs(motionEvent.getX() - (width / 2 + width / 6)) < width / 12) {
                        setUnit("F");
                    }
                }
                break;
            default:
                break;
        }
    }

    // Stores the unit and reloads every weather view (the registry's StyleableWidgets).
    public final void setUnit(String unit) {
        ((TemperatureView) view).settings.setTemperatureUnit(unit);
        // The tapped temperature view is reloaded only if the registry's typefaceViews list holds
        // it.
        for (StyleableWidget widget : Launcher.panelRefs.typefaceViews) {
            widget.refresh();
        }
    }
}
