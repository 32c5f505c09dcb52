/*
 * Paints a rectangle inset by paddingX and paddingY inside a width by height area, filled with a
 * translucent version of a colour and outlined with the opaque one, both read from the label text
 * as hex digits. setLabel stores the text and repaints only while the attach flag is set, and the
 * attach and detach callbacks keep that flag current.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import theme.Labelled;

public final class LabelView extends LinearLayout implements Labelled {

	public Paint paint;

	public int width;
	public int height;

	public String text;

	public int paddingX;
	public int paddingY;

	public boolean attached;

	@Override public final void setTypeface(final Typeface typeface) {}

	@Override public final void setLabel(final String text) {
		this.text = text;
		if (attached) invalidate();
	}

	@Override public final void updateText() {}

	@Override public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		attached = true;
	}
	@Override public final void onDetachedFromWindow() {
		attached = false;

		super.onDetachedFromWindow();
	}

	@Override public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		// Integer division: a paddingX of 10 gives a stroke width of 3.
		paint.setStrokeWidth(paddingX / 3);
		paint.setStyle(Paint.Style.FILL);
		// text must be six hex digits (RRGGBB). With the alpha prefix that makes eight, and any
		// other length makes Color.parseColor throw, here and on the opaque outline below.
		paint.setColor(Color.parseColor(String.format("#66%s", text)));
		canvas.drawRect(paddingX, paddingY, width - paddingX, height - paddingY, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor(String.format("#%s", text)));
		canvas.drawRect(paddingX, paddingY, width - paddingX, height - paddingY, paint);
	}

	public LabelView(Context context) {
		super(context);
	}
}
