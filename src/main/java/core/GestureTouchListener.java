/*
 * Turns raw touches into gesture hooks that subclasses override. By default, swipes and double tap
 * go to Launcher.performGesture, while handleTouch and onLongPress do nothing. onTouch feeds every
 * event to the detector, whose callbacks call back into this listener, and onSwipe decides which
 * swipe hook runs. openActivity is a static helper for starting an intent from a hook.
 */
package core;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lw.highstyletablauncher.Launcher;

/**
 * Base of the widgets' touch listeners. Every touch goes through a GestureDetector: a fling along
 * its dominant axis is a swipe, then a double tap, a long press, or a confirmed single tap, which
 * goes to handleTouch with the tap's down event. Swipes and double tap are the home gestures
 * (Launcher.performGesture 1 to 5) unless a subclass overrides them.
 */
public abstract class GestureTouchListener implements View.OnTouchListener {
    // A swipe must move at least this far (px) and this fast (px/s) along its dominant axis.
    public static final int SWIPE_DISTANCE = 100;
    public static final int SWIPE_VELOCITY = 100;

    public final GestureDetector detector;

    public GestureTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This runs only after the double-tap timeout passes without a second tap, so
                // single taps arrive with a short delay.
                handleTouch(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                GestureTouchListener.this.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                GestureTouchListener.this.onLongPress();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the detector did not see the down event; such a fling is not
                // treated as a swipe.
                return e1 != null && onSwipe(e2.getX() - e1.getX(), e2.getY() - e1.getY(), velocityX, velocityY);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        // Always consumes the event, so the view keeps receiving the whole gesture and its own
        // click and long-click handling never runs.
        return true;
    }

    /**
     * Classifies a fling by its dominant axis. Returns false when it is too short or too slow on
     * that axis, and then no hook runs.
     */
    public final boolean onSwipe(float dx, float dy, float velocityX, float velocityY) {
        // Example: dx 150, dy 40 and velocityX 300 are horizontal, with both values above 100, and
        // dx > 0, so onSwipeRight runs, which by default shows the previous home page. Equal |dx|
        // and |dy| take the vertical branch, and a value of exactly 100 is not enough.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (Math.abs(dx) <= SWIPE_DISTANCE || Math.abs(velocityX) <= SWIPE_VELOCITY) {
                return false;
            }
            if (dx > 0) {
                onSwipeRight();
            } else {
                onSwipeLeft();
            }
        } else {
            if (Math.abs(dy) <= SWIPE_DISTANCE || Math.abs(velocityY) <= SWIPE_VELOCITY) {
                return false;
            }
            if (dy > 0) {
                onSwipeDown();
            } else {
                onSwipeUp();
            }
        }
        return true;
    }

    /**
     * Starts the screen an intent names, from any context; a device without it is skipped.
     */
    public static void openActivity(Context context, Intent intent) {
        // NEW_TASK lets a context that is not an activity start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null result means nothing handles the intent; the call then returns without starting
        // or reporting anything.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }

    public void handleTouch(MotionEvent event) {
    }

    /**
     * Default codes: swipe up 1, swipe down 4, swipe left 2, swipe right 3, double tap 5.
     */
    public void onDoubleTap() {
        Launcher.instance.performGesture(5);
    }

    public void onLongPress() {
    }

    public void onSwipeUp() {
        Launcher.instance.performGesture(1);
    }

    public void onSwipeDown() {
        Launcher.instance.performGesture(4);
    }

    public void onSwipeLeft() {
        Launcher.instance.performGesture(2);
    }

    public void onSwipeRight() {
        Launcher.instance.performGesture(3);
    }
}
