/*
 * Draws one of five fixed drawables, chosen by kind, centered in the view and tinted with a hex
 * color string. The constructor stores the color and calls setIconBounds, which loads the drawable
 * and gives it a square bound sized from the width. setLabel, reached through the Labelled
 * interface, replaces the color and redraws only while the attached flag is set.
 * onAttachedToWindow and onDetachedFromWindow keep that flag in step with the window. onDraw sets
 * the color as a SRC_ATOP filter before every draw, so a new color shows on the next frame.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;


import com.lw.highstyletablauncher.R;

import theme.Labelled;

import app.theme.ColorMode;
import app.util.ViewUtil;

public final class IconView extends RelativeLayout implements Labelled {
    /**
     * Fixed at construction; picks both the drawable loaded in setIconBounds and which
     * ColorMode.current value lets setLabel keep a custom color.
     */
    public final int kind;
    /**
     * Stays null until setIconBounds runs with a non-zero width or height, and onDraw skips
     * drawing while it is null.
     */
    public Drawable icon;
    /**
     * Gates the invalidate call in setLabel, so a color change on a detached view only updates the
     * field.
     */
    public boolean attached = false;
    /**
     * Hex digits without the leading '#', which onDraw adds before parsing, for example "FFFFFF".
     */
    public String color;

    public IconView(int width, int height, int kind, Context context, String color) {
        super(context);
        this.kind = kind;
        // Every branch stores the color and sizes the icon the same way; the drawable itself is
        // picked later inside setIconBounds by the same kind.
        switch (kind) {
            case 0:
                attached = false;
                this.color = color;
                setIconBounds(width, height);
                break;
            case 1:
                this.color = color;
                setIconBounds(width, height);
                break;
            case 2:
                attached = false;
                this.color = color;
                setIconBounds(width, height);
                break;
            case 3:
                attached = false;
                this.color = color;
                setIconBounds(width, height);
                break;
            case 4:
                attached = false;
                this.color = color;
                setIconBounds(width, height);
                break;
            default:
                attached = false;
                this.color = color;
                setIconBounds(width, height);
                break;
        }
    }

    /**
     * Labelled hook with no effect here, since the view draws no text.
     */
    @Override // theme.Labelled
    public final void updateText() {
    }


    /**
     * Also has no effect; the icon has no text to restyle.
     */
    @Override // theme.Labelled
    public final void setTypeface(Typeface typeface) {
    }

    /**
     * The custom color is kept only when ColorMode.current equals the value paired with this kind
     * (kind 0 with 2, 1 with 0, 2 with 4, 3 with 3, any other kind with 1); otherwise the color
     * becomes white "FFFFFF". For example, kind 1 with mode 0 and "FF0000" keeps red, while kind 1
     * with mode 3 turns white.
     */
    @Override // theme.Labelled
    public final void setLabel(String newColor) {
        switch (kind) {
            case 0:
                if (ColorMode.current == 2) {
                    this.color = newColor;
                } else {
                    this.color = "FFFFFF";
                }
                // When detached only the field changes, and the stored color is used by the next
                // onDraw.
                if (attached) {
                    invalidate();
                }
                break;
            case 1:
                if (ColorMode.current == 0) {
                    this.color = newColor;
                } else {
                    this.color = "FFFFFF";
                }
                if (attached) {
                    invalidate();
                }
                break;
            case 2:
                if (ColorMode.current == 4) {
                    this.color = newColor;
                } else {
                    this.color = "FFFFFF";
                }
                if (attached) {
                    invalidate();
                }
                break;
            case 3:
                if (ColorMode.current == 3) {
                    this.color = newColor;
                } else {
                    this.color = "FFFFFF";
                }
                if (attached) {
                    invalidate();
                }
                break;
            default:
                if (ColorMode.current == 1) {
                    this.color = newColor;
                } else {
                    this.color = "FFFFFF";
                }
                if (attached) {
                    invalidate();
                }
                break;
        }
    }


    /**
     * Loads the drawable for this kind and centers a square in a width by height area. The
     * square's side is two thirds of the width, rounded down to a multiple of 20. The constructor
     * calls this, so the bounds follow the size passed there.
     */
    public final void setIconBounds(int width, int height) {
        int viewWidth = width;
        int viewHeight = height;
        switch (kind) {
            case 0:
                // Skipped only when both sizes are zero, which leaves icon as it was (null on the
                // first call). A zero width with a non-zero height still loads the drawable, but
                // gives it empty bounds, because the half-size is 0.
                if (viewWidth != 0 || viewHeight != 0) {
                    Drawable dialerIcon = getResources().getDrawable(R.drawable.dialer_icon);
                    this.icon = dialerIcon;
                    // The division happens first: width 300 gives 10*10 = 100, so with height 200
                    // the bounds are (50, 0, 250, 200), and width 95 gives 3*10 = 30, a 60-pixel
                    // square. The half-size uses only the width, so with width 300 and height 100
                    // the bounds run from -50 to 150 vertically.
                    int dialerHalf = (viewWidth / 30) * 10;
                    dialerIcon.setBounds((viewWidth / 2) - dialerHalf, (viewHeight / 2) - dialerHalf, (viewWidth / 2) + dialerHalf, (viewHeight / 2) + dialerHalf);
                    break;
                }
                break;
            case 1:
                if (viewWidth != 0 || viewHeight != 0) {
                    Drawable musicIcon = getResources().getDrawable(R.drawable.music_new);
                    this.icon = musicIcon;
                    int musicHalf = (viewWidth / 30) * 10;
                    musicIcon.setBounds((viewWidth / 2) - musicHalf, (viewHeight / 2) - musicHalf, (viewWidth / 2) + musicHalf, (viewHeight / 2) + musicHalf);
                    break;
                }
                break;
            case 2:
                if (viewWidth != 0 || viewHeight != 0) {
                    Drawable notesIcon = getResources().getDrawable(R.drawable.notes);
                    this.icon = notesIcon;
                    int notesHalf = (viewWidth / 30) * 10;
                    notesIcon.setBounds((viewWidth / 2) - notesHalf, (viewHeight / 2) - notesHalf, (viewWidth / 2) + notesHalf, (viewHeight / 2) + notesHalf);
                    break;
                }
                break;
            case 3:
                if (viewWidth != 0 || viewHeight != 0) {
                    Drawable quotesIcon = getResources().getDrawable(R.drawable.quotes);
                    this.icon = quotesIcon;
                    int quotesHalf = (viewWidth / 30) * 10;
                    quotesIcon.setBounds((viewWidth / 2) - quotesHalf, (viewHeight / 2) - quotesHalf, (viewWidth / 2) + quotesHalf, (viewHeight / 2) + quotesHalf);
                    break;
                }
                break;
            default:
                if (viewWidth != 0 || viewHeight != 0) {
                    Drawable cloudIcon = getResources().getDrawable(R.drawable.cloud_white);
                    this.icon = cloudIcon;
                    int cloudHalf = (viewWidth / 30) * 10;
                    cloudIcon.setBounds((viewWidth / 2) - cloudHalf, (viewHeight / 2) - cloudHalf, (viewWidth / 2) + cloudHalf, (viewHeight / 2) + cloudHalf);
                    break;
                }
                break;
        }
    }


    @Override // android.view.View
    public final void onAttachedToWindow() {
        // Every kind runs the same steps here.
        switch (kind) {
            case 0:
                // Call the framework first, then mark the view attached so setLabel starts
                // invalidating.
                super.onAttachedToWindow();
                attached = true;
                break;
            case 1:
                super.onAttachedToWindow();
                attached = true;
                break;
            case 2:
                super.onAttachedToWindow();
                attached = true;
                break;
            case 3:
                super.onAttachedToWindow();
                attached = true;
                break;
            default:
                super.onAttachedToWindow();
                attached = true;
                break;
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        switch (kind) {
            case 0:
                // Clear the flag before the framework detaches, so setLabel stops invalidating
                // from here on.
                attached = false;
                super.onDetachedFromWindow();
                break;
            case 1:
                attached = false;
                super.onDetachedFromWindow();
                break;
            case 2:
                attached = false;
                super.onDetachedFromWindow();
                break;
            case 3:
                attached = false;
                super.onDetachedFromWindow();
                break;
            default:
                attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // Every kind draws the same way; only the drawable loaded in setIconBounds differs.
        switch (kind) {
            case 0:
                // Nothing is drawn until setIconBounds has loaded a drawable, so a view built with
                // zero width and height stays blank.
                if (icon != null) {
                    StringBuilder dialerHex = new StringBuilder();
                    dialerHex.append("#");
                    // ViewUtil.parseColor gets a builder holding "#" along with the stored hex
                    // digits. SRC_ATOP paints that color over the drawable's visible pixels and
                    // keeps its transparency, so the icon shape shows in one flat color.
                    icon.setColorFilter(ViewUtil.parseColor(dialerHex, color), PorterDuff.Mode.SRC_ATOP);
                    // Draws within the bounds set in setIconBounds, not the canvas size.
                    icon.draw(canvas);
                    break;
                }
                break;
            case 1:
                if (icon != null) {
                    StringBuilder musicHex = new StringBuilder();
                    musicHex.append("#");
                    icon.setColorFilter(ViewUtil.parseColor(musicHex, color), PorterDuff.Mode.SRC_ATOP);
                    icon.draw(canvas);
                    break;
                }
                break;
            case 2:
                if (icon != null) {
                    StringBuilder notesHex = new StringBuilder();
                    notesHex.append("#");
                    icon.setColorFilter(ViewUtil.parseColor(notesHex, color), PorterDuff.Mode.SRC_ATOP);
                    icon.draw(canvas);
                    break;
                }
                break;
            case 3:
                if (icon != null) {
                    StringBuilder quotesHex = new StringBuilder();
                    quotesHex.append("#");
                    icon.setColorFilter(ViewUtil.parseColor(quotesHex, color), PorterDuff.Mode.SRC_ATOP);
                    icon.draw(canvas);
                    break;
                }
                break;
            default:
                if (icon != null) {
                    StringBuilder cloudHex = new StringBuilder();
                    cloudHex.append("#");
                    icon.setColorFilter(ViewUtil.parseColor(cloudHex, color), PorterDuff.Mode.SRC_ATOP);
                    icon.draw(canvas);
                    break;
                }
                break;
        }
    }
}
