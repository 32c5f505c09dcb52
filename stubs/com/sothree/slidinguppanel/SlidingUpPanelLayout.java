/*
 * A small working stand-in for SlidingUpPanelLayout of the AndroidSlidingUpPanel library. That
 * library's Maven Central builds need the old Android support library, which is not served, so this
 * class takes its place under the same name (R.layout.fragment_default_dock names it). It is written
 * from this app's calls only: panel height, shadow height, panel state, slide listeners, and
 * dragging the panel open and shut.
 *
 * Child 0 is the main content and fills the layout. Child 1 is the panel: it is as tall as the
 * layout and slides up from the bottom, showing only panelHeight when collapsed (slide offset 0) and
 * covering the whole layout when expanded (slide offset 1).
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * This stub has only three states; the library's PanelState also has ANCHORED and HIDDEN.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    public final List<PanelSlideListener> listeners = new ArrayList<>();
    public int panelHeight;
    public PanelState state = PanelState.COLLAPSED;
    public float slideOffset;
    public final int touchSlop;
    public float downX, downY, downOffset;
    public boolean dragging;

    /**
     * Here attrs only goes to super, so XML panel attributes are not read, unlike the library,
     * which reads its panel height and other settings from them.
     */
    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    // The stand-in draws no shadow.
    public void setShadowHeight(int height) {
    }

    public PanelState getPanelState() {
        return state;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Moves the panel at once to the state's place (EXPANDED or COLLAPSED) and tells the listeners.
     */
    public void setPanelState(PanelState newState) {
        // DRAGGING is accepted here, moving the panel to the collapsed place and reporting
        // DRAGGING, while the library throws IllegalArgumentException for it; the library also
        // animates the move once the layout is done.
        if (newState == state) {
            return;
        }
        moveTo(newState == PanelState.EXPANDED ? 1.0f : 0.0f);
        changeState(newState);
    }

    public final View panel() {
        return getChildAt(1);
    }

    // Top of the panel for the current offset: h − panelHeight when collapsed, 0 when expanded.
    public final int panelTop(int height) {
        return (int) ((height - panelHeight) * (1.0f - slideOffset));
    }

    public final void moveTo(float offset) {
        slideOffset = Math.max(0.0f, Math.min(1.0f, offset));
        View panel = panel();
        if (getHeight() > 0) {
            panel.offsetTopAndBottom(panelTop(getHeight()) - panel.getTop());
            invalidate();
        }
        for (PanelSlideListener listener : listeners) {
            listener.onPanelSlide(panel, slideOffset);
        }
    }

    public final void changeState(PanelState newState) {
        PanelState previous = state;
        state = newState;
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(panel(), previous, newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        getChildAt(0).layout(0, 0, width, height);
        int top = panelTop(height);
        panel().layout(0, top, width, top + height);
    }

    public final boolean isOnPanel(float y) {
        return y >= panel().getTop();
    }

    // True when a view under (x, y) of the panel can still scroll its content down, so a
    // downward drag belongs to it rather than to the panel.
    public static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollUp(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void startDrag() {
        dragging = true;
        changeState(PanelState.DRAGGING);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = slideOffset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                float dx = event.getX() - downX;
                if (!dragging && isOnPanel(downY) && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)
                        && (slideOffset < 1.0f || (dy > 0 && !canScrollUp(panel(), downX, downY - panel().getTop())))) {
                    startDrag();
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = slideOffset;
                dragging = false;
                return isOnPanel(downY);
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    moveTo(downOffset - dy / (getHeight() - panelHeight));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Settles to the nearer state.
                    moveTo(slideOffset >= 0.5f ? 1.0f : 0.0f);
                    changeState(slideOffset >= 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED);
                }
                return true;
            default:
                return true;
        }
    }
}
