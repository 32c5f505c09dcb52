/*
 * Draws one of two fixed vector shapes in colours taken from the label. The constructor's third
 * argument picks the shape, and only value 1 gets a TouchHandler. The constructor stores the
 * variant and the label, then calls setSize. setSize derives every coordinate, plus the Paint and
 * the Path, from the given width and height, and onDraw only reads those fields. setLabel stores
 * new text but repaints only while the attached flag, kept by the window callbacks, is true.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.home.pages.TouchHandler;
import theme.Labelled;
import util.MathUtil;
import app.util.ViewUtil;

public final class LinkView extends RelativeLayout implements Labelled
{
	public String label;
	/**
	 * True only between onAttachedToWindow and onDetachedFromWindow; setLabel checks it before
	 * invalidating.
	 */
	public boolean attached = false;
	public Paint paint;
	public Path path;
	// The geometry fields are reused with a different meaning by each variant.
	public int width, height, unit, stroke, midY, midX, rowA, colA, rowB, colB, rowC, colC;
	public final int variant;
	
	/**
	 * The first two arguments are the width and height handed to setSize. If either is zero, no
	 * geometry is computed and paint and path stay null, which onDraw relies on not happening.
	 */
	public LinkView(int id, int version, int color, Context context, String text)
	{
		super(context);
		
		if (color != 1) {
			
			variant = color;
			this.label = text;
			setSize(id, version);
		}
		else {
			
			variant = color;
			this.label = text;
			setSize(id, version);
			setOnTouchListener(new TouchHandler(this, context, 11));
		}
	}

	@Override
	public final void setLabel(String text)
	{
		if (variant == 0) {
			
			this.label = text;

			// While detached only the field changes, and the next draw after attaching picks up
			// the new text.
			if (attached) {
				
				invalidate();
			}
		}
		else {
		
			this.label = text;

			if (attached) {
				
				invalidate();
			}
		}
	}
	
	@Override
	public final void setTypeface(Typeface type) {}
	@Override
	public final void updateText() {}
	
	/**
	 * Both sizes must be nonzero, or the call leaves every field as it was. Each step uses
	 * truncating integer division. Variant 0 with w=150, h=60: unit 10, stroke 2, midX 58, midY
	 * 15, rowA 135, rowB 15, colA 110, colC 20, rowC 160.
	 */
	public final void setSize(int w, int h)
	{
		if (variant == 0) {
			
			if (w != 0 && h != 0) {
			
				width = w;
				height = h;
				unit = (int)(w / 15);
				stroke = (int)(unit / 4);
				midX = height - stroke;
				midY = (int)((unit * 3) / 2);
				rowA = width - midY;
				rowB = (int)(height / 4);
				colA = width - (unit * 4);
				colB = MathUtil.minusMulDiv(unit, 5, 2, rowB);
				colC = (int)(unit * 2);
				rowC = width + unit;
				// A fresh Paint and Path are made on every resize with nonzero sizes.
				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				path = new Path();
			}
		}
		else {
			
			if (w != 0 && h != 0) {
			
				width = w;
				height = h;
				// Other variants divide by 11 instead. With w=110, h=70: unit 10, stroke 3, midX
				// 15, midY 10, rowA 0, colB 85, colA 95, colC 60, rowC 70, rowB 60.
				unit = (int)(w / 11);
				stroke = (int)(unit / 3);
				midX = (int)((unit * 3) / 2);
				midY = (int)(height / 7);
				rowA = midY - unit;
				colB = width - midX - unit;
				colA = width - midX;
				colC = height - midY;
				rowC = colC + unit;
				rowB = height - unit;
				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				path = new Path();
			}
		}
	}
	
	@Override
	public final void onAttachedToWindow()
	{
		if (variant == 0) {
		
			super.onAttachedToWindow();

			// Raised after the superclass call here and lowered before it on detach.
			attached = true;
		}
		else {
		
			super.onAttachedToWindow();
			
			attached = true;
		}
	}
	
	@Override
	public final void onDetachedFromWindow()
	{
		if (variant == 0) {
			
			attached = false;
			
			super.onDetachedFromWindow();
		}
		else {
			
			attached = false;
		
			super.onDetachedFromWindow();
		}
	}
	
	@Override
	public final void onDraw(Canvas canvas)
	{
		if (variant == 0) {
			
			super.onDraw(canvas);
			
			paint.setStrokeWidth(stroke);
			paint.setStyle(Style.FILL);
			// The path is filled with the '#4D'-prefixed colour and then stroked with the
			// '#'-prefixed one, so both passes derive from the label.
			ViewUtil.setPaintColor(new StringBuilder("#4D"), label, paint);
			
			path.reset();
			path.moveTo(width, midX);
			path.lineTo(rowA, height - stroke - midY);
			path.lineTo(rowA, rowB);
			path.lineTo(colA, colB);
			path.lineTo(colC, colB);
			path.lineTo(stroke, stroke);
			// The outline climbs to -unit above the top edge and runs out to rowC, one unit past
			// the right edge, so those two sides lie outside the view's bounds.
			path.lineTo(stroke, -unit);
			path.lineTo(rowC, -unit);
			path.lineTo(rowC, midX);
			path.lineTo(width, midX);
			canvas.drawPath(path, paint);
			
			paint.setStyle(Style.STROKE);
			ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
			canvas.drawPath(path, paint);
		}
		else {
		
			super.onDraw(canvas);
			
			paint.setStrokeWidth(stroke);
			paint.setStyle(Style.STROKE);
			ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
			
			// With the example sizes this line runs from (15,10) to (85,0).
			path.reset();
			path.moveTo(midX, unit);
			path.lineTo(colB, rowA);
			canvas.drawPath(path, paint);
			
			path.reset();
			path.moveTo(colA, midY);
			// The control point sits left of the view, so the curve between (colA,midY) and
			// (colA,colC) bows leftward.
			path.quadTo(-width / 12, height / 2, colA, colC);
			canvas.drawPath(path, paint);
			
			// path is not reset here, so this draw strokes the curve again together with the new
			// segment from (colB,rowC) to (midX,rowB).
			path.moveTo(colB, rowC);
			path.lineTo(midX, rowB);
			canvas.drawPath(path, paint);
			
			paint.setStyle(Style.FILL);
			// Filled dots of radius stroke mark each of the six segment ends.
			canvas.drawCircle(midX, unit, stroke, paint);
			canvas.drawCircle(colB, rowA, stroke, paint);
			canvas.drawCircle(colA, midY, stroke, paint);
			
			canvas.drawCircle(colA, colC, stroke, paint);
			canvas.drawCircle(colB, rowC, stroke, paint);
			canvas.drawCircle(midX, rowB, stroke, paint);
		}
	}
}
