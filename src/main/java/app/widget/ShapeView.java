/*
 * Draws one of four fixed figures in colours taken from the label, chosen by the constructor's
 * third argument. The constructor stores the variant and the label and calls setSize, which
 * derives all geometry from the given width and height. It attaches a TouchHandler for variant 2
 * and for every value outside 1 to 3. Variants 0 to 2 trace Path outlines, while variant 3 draws
 * concentric arcs through a RectF kept in the same path field. setLabel repaints only while
 * attached, and onDraw reads the precomputed fields.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.home.pages.TouchHandler;
import theme.Labelled;
import util.MathUtil;
import app.util.ViewUtil;

public final class ShapeView extends RelativeLayout implements Labelled
{
	public String label;
	public boolean attached = false;
	public Paint paint;
	/**
	 * Holds a Path for variants 0 to 2 and a RectF for variant 3. Each onDraw branch casts it to
	 * the type its variant stored.
	 */
	public Object path;
	// The geometry fields are reused with a different meaning by each variant.
	public int width, height, unit, stroke, midY, inset, offsetA, offsetB, offsetC, offsetD, offsetE;
	public final int variant;
	
	/**
	 * The first two arguments are width and height for setSize. Variants 1 and 0 create paint and
	 * path here. Variants 2 and 3 get them only inside setSize, so for those two they exist once
	 * setSize has run with nonzero sizes.
	 */
	public ShapeView(int id, int version, int color, Context context, String text)
	{
		super(context);
		
		if (color == 1) {
			
			variant = color;
			this.label = text;
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			path = new Path();
			setSize(id, version);
		}
		else if (color == 2) {
			
			variant = color;
			this.label = text;
			setSize(id, version);
			setOnTouchListener(new TouchHandler(this, context, 10));
		}
		else if (color == 3) {
		
			variant = color;
			this.label = text;
			setSize(id, version);
		}
		else {
			
			variant = color;
			this.label = text;
			setSize(id, version);
			// Created after setSize, which for variant 0 computes only numbers.
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			path = new Path();
			setOnTouchListener(new TouchHandler(this, context, 7));
		}
	}

	@Override
	public final void setLabel(String label)
	{
		// All four branches behave alike: they store the text and invalidate only while attached.
		if (variant == 0) {
			
			this.label = label;

			if (attached) {
				
				invalidate();
			}
		}
		else if (variant == 1) {
			
			this.label = label;

			if (attached) {
				
				invalidate();
			}
		}
		else if (variant == 2) {
			
			this.label = label;

			if (attached) {
				
				invalidate();
			}
		}
		else {
		
			this.label = label;

			if (attached) {
				
				invalidate();
			}
		}
	}
	
	@Override
	public final void setTypeface(Typeface type) {}
	@Override
	public final void updateText() {}
	
	public final void setSize(int w, int h)
	{
		// Nothing changes unless both sizes are nonzero. Variant 0 with w=150, h=60: unit 10,
		// stroke 2, midY 58, inset 15, offsetA 15, offsetB 40, offsetD 130, offsetE 148. offsetC
		// comes from MathUtil.
		if (variant == 0) {
			
			if (w != 0 && h != 0) {
			
				width = w;
				height = h;
				unit = (int)(w / 15);
				stroke = (int)(unit / 4);
				midY = height - stroke;
				inset = (int)((unit * 3) / 2);
				offsetA = (int)(height / 4);
				offsetB = (int)(unit * 4);
				offsetC = MathUtil.minusMulDiv(unit, 5, 2, offsetA);
				offsetD = width - (unit * 2);
				offsetE = width - stroke;
			}
		}
		else if (variant == 1) {
			
			// Variant 1 with w=400, h=100: unit 10, stroke 2, midY 30, inset 370, offsetA 398,
			// offsetB 20, offsetD 80, offsetE 98, offsetC 40.
			if (w != 0 && h != 0) {
			
				width = w;
				height = h;
				unit = (int)(w / 40);
				stroke = (int)(unit / 4);
				midY = (int)(unit * 3);
				inset = width - midY;
				offsetA = width - stroke;
				offsetB = (int)(unit * 2);
				offsetD = height - offsetB;
				offsetE = height - stroke;
				offsetC = (int)(unit * 4);
			}
		}
		else if (variant == 2) {
			
			// Variant 2 with w=400, h=120: unit 10, stroke 5, midY 30, inset 20, offsetA 20,
			// offsetB 100, offsetC 115, offsetD 395, offsetE 80.
			if (w != 0 && h != 0) {
			
				width = w;
				height = h;
				unit = (int)(w / 40);
				stroke = (int)(unit / 2);
				midY = (int)(unit * 3);
				inset = (int)(height / 6);

				offsetA = (int)(unit * 2);
				offsetB = height - offsetA;
				offsetC = height - stroke;
				offsetD = width - stroke;
				offsetE = (int)(width / 5);
				
				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				path = new Path();
			}
		}
		else {
			
			// Here the height field becomes w/60 rather than the given height. unit and stroke
			// become the arcs' centre x and y, and the offsets serve as radius trims and stroke
			// widths. With w=600, h=300: height 10, unit 300, stroke 150, inset 60, offsetA 5,
			// offsetB 30, offsetC 42, offsetD 46, offsetE 2.
			if (w != 0 && h != 0) {
			
				width = w;
				height = (int)(w / 60);
				unit = (int)(w / 2);
				stroke = (int)(h / 2);
				inset = (int)(w / 10);
				
				offsetA = (int)(height / 2);
				offsetB = (int)(w / 20);
				offsetC = (int)(w / 14);
				offsetD = (int)(w / 13);
				offsetE = (int)(height / 4);

				path = new RectF();
				paint = new Paint(Paint.ANTI_ALIAS_FLAG);			
			}
		}
	}
	
	@Override
	public final void onAttachedToWindow()
	{
		if (variant == 0) {
		
			super.onAttachedToWindow();

			// Raised after the superclass call and lowered before it on detach, so invalidation
			// only happens in between.
			attached = true;
		}
		else if (variant == 1) {
		
			super.onAttachedToWindow();

			attached = true;
		}
		else if (variant == 2) {
		
			super.onAttachedToWindow();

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
		else if (variant == 1) {
			
			attached = false;
			
			super.onDetachedFromWindow();
		}
		else if (variant == 2) {
			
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
			// As in the other filled figures, the '#4D'-prefixed colour fills and the '#'-prefixed
			// colour later strokes the same path.
			ViewUtil.setPaintColor(new StringBuilder("#4D"), label, paint);
			
			((Path)path).reset();
			((Path)path).moveTo(0, midY);
			((Path)path).lineTo(inset, height - stroke - inset);
			((Path)path).lineTo(inset, offsetA);
			((Path)path).lineTo(offsetB, offsetC);
			((Path)path).lineTo(offsetD, offsetC);
			((Path)path).lineTo(offsetE, stroke);
			((Path)path).lineTo(offsetE, -unit);
			((Path)path).lineTo(-unit, -unit);
			((Path)path).lineTo(-unit, midY);
			((Path)path).lineTo(0, midY);
			// With the example sizes the outline runs (0,58), (15,43), (15,15), along y=offsetC to
			// x=130, then to (148,2). It closes via (148,-10), (-10,-10) and (-10,58), so its top
			// and left sides lie outside the view.
			canvas.drawPath((Path)path, paint);
			
			paint.setStyle(Style.STROKE);
			ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
			canvas.drawPath((Path)path, paint);
		}
		else if (variant == 1) {
			
			super.onDraw(canvas);

			paint.setStrokeWidth(stroke);
			paint.setStyle(Style.FILL);
			ViewUtil.setPaintColor(new StringBuilder("#4D"), label, paint);
			
			((Path)path).reset();
			((Path)path).moveTo(midY, stroke);
			((Path)path).lineTo(inset, stroke);
			((Path)path).lineTo(offsetA, offsetB);
			((Path)path).lineTo(offsetA, offsetD);
			((Path)path).lineTo(inset, offsetE);
			((Path)path).lineTo(midY, offsetE);
			((Path)path).lineTo(stroke, offsetD);
			((Path)path).lineTo(stroke, offsetB);
			((Path)path).lineTo(midY, stroke);
			((Path)path).lineTo(offsetC, stroke);
			// The outline cuts each corner by midY across and offsetB down. The final lineTo runs
			// past the start along the top edge to x=offsetC instead of closing, so the stroke
			// overlaps its own first segment.
			canvas.drawPath((Path)path, paint);
			
			paint.setStyle(Style.STROKE);
			ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
			canvas.drawPath((Path)path, paint);
		}
		else if (variant == 2) {
			
			super.onDraw(canvas);

			// Uses unit/4 rather than stroke, because in this variant stroke serves as the corner
			// inset coordinate.
			paint.setStrokeWidth(unit / 4);
			paint.setStyle(Style.STROKE);

			ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
			((Path)path).reset();
			((Path)path).moveTo(offsetE, stroke);
			((Path)path).lineTo(midY, stroke);
			((Path)path).lineTo(stroke, (unit * 7) / 2);
			((Path)path).lineTo(stroke, inset);
			((Path)path).moveTo(midY, inset);
			((Path)path).lineTo(stroke, inset + midY);
			((Path)path).lineTo(stroke, offsetB);
			((Path)path).lineTo(offsetA, offsetC);
			// Example points: (80,5) to (30,5), down to (5,35) and back up to (5,20). A second
			// subpath goes from (30,20) through (5,50) and (5,100) to (20,115).
			canvas.drawPath((Path)path, paint);
			
			((Path)path).reset();
			((Path)path).moveTo(width - (width / 4) + stroke, stroke);
			((Path)path).lineTo(width - midY, inset);
			((Path)path).lineTo(offsetD, inset + midY);
			((Path)path).lineTo(offsetD, offsetB);
			((Path)path).lineTo(width - offsetA, offsetC);
			
			((Path)path).moveTo(offsetD, inset + midY);
			((Path)path).lineTo(offsetD, inset + unit);
			((Path)path).lineTo(width - offsetE, stroke);
			((Path)path).lineTo(width - (width / 2), stroke);
			// The right side is not a mirror of the left. Its example points run (305,5),
			// (370,20), (395,50), (395,100), (380,115). A second subpath goes from (395,50) up to
			// (395,30) and along the top through (320,5) to (200,5).
			canvas.drawPath((Path)path, paint);
			
			paint.setStyle(Style.FILL);
			ViewUtil.setPaintColor(new StringBuilder("#99"), label, paint);
			((Path)path).reset();
			((Path)path).moveTo(offsetD, inset - stroke);
			((Path)path).lineTo(offsetD, stroke);
			((Path)path).lineTo(width - (width / 6), stroke);
			((Path)path).close();
			// A closed triangle in the top-right corner, filled with the '#99'-prefixed colour and
			// then outlined. Example corners are (395,15), (395,5) and (334,5).
			canvas.drawPath((Path)path, paint);
			
			paint.setStyle(Style.STROKE);
			ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
			canvas.drawPath((Path)path, paint);
		}
		else {
			
			super.onDraw(canvas);

			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(inset);
			// midY is reused as a scratch radius and recomputed before each RectF set. Each set
			// builds a square centred on (unit, stroke). Example radius 265 gives rect
			// (35,-115,565,415).
			midY = unit - offsetA - offsetB;
			((RectF)path).set(unit - midY, stroke - midY, unit + midY, stroke + midY);
			paint.setColor(Color.BLACK);
			// drawArc angles run clockwise from the positive x axis, so 150° with a 70° sweep
			// places this band on the left. It is drawn black first, then tinted with the
			// '#4d'-prefixed colour on top.
			canvas.drawArc(((RectF)path), 150.0f, 70.0f, false, paint);
		
			ViewUtil.setPaintColor(new StringBuilder("#4d"), label, paint);
			canvas.drawArc(((RectF)path), 150.0f, 70.0f, false, paint);
			
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(offsetC);
			// A narrower white band, 2° shorter at each end (152° to 218°), leaves a darker rim
			// around it.
			canvas.drawArc(((RectF)path), 152.0f, 66.0f, false, paint);
			
			paint.setStrokeWidth(offsetD);
			paint.setColor(Color.BLACK);
			// Three 2° ticks start at 168.5°, 185° and 201.5°, drawn black and then tinted.
			for (int i = 1; i <= 3; i++) {
				
				canvas.drawArc(((RectF)path), (float)(i * 16.5 + 152.0), 2.0f, false, paint);
			}
			ViewUtil.setPaintColor(new StringBuilder("#4d"), label, paint);
			for (int i = 1; i <= 3; i++) {
			
				canvas.drawArc(((RectF)path), (float)(i * 16.5 + 152.0), 2.0f, false, paint);
			}
			
			paint.setStrokeWidth(inset);
			midY = unit - offsetA - offsetB;
			((RectF)path).set(unit - midY, stroke - midY, unit + midY, stroke + midY);
			ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
			// Short 0.5° caps in the full colour at 219.7° and 150° mark both ends of the band.
			canvas.drawArc(((RectF)path), 219.7f, 0.5f, false, paint);
			canvas.drawArc(((RectF)path), 150.0f, 0.5f, false, paint);
			
			paint.setStrokeWidth(offsetE);
			// Thin rims of width offsetE sit at the outer radius unit-offsetA and the inner radius
			// unit-offsetA-inset; example radii are 295 and 235.
			midY = unit - offsetA;
			((RectF)path).set(unit - midY, stroke - midY, unit + midY, stroke + midY);
			canvas.drawArc(((RectF)path), 150.0f, 70.0f, false, paint);
			
			midY = unit - offsetA - inset;
			((RectF)path).set(unit - midY, stroke - midY, unit + midY, stroke + midY);
			canvas.drawArc(((RectF)path), 150.0f, 70.0f, false, paint);
		
			paint.setStrokeWidth(inset);
			midY = unit - offsetA - offsetB;
			((RectF)path).set(unit - midY, stroke - midY, unit + midY, stroke + midY);
			paint.setColor(Color.BLACK);
			// The right band starts at 30° with a -70° sweep, ending at -40°, and uses the same
			// black-then-tint layering.
			canvas.drawArc(((RectF)path), 30.0f, -70.0f, false, paint);
		
			ViewUtil.setPaintColor(new StringBuilder("#4d"), label, paint);
			canvas.drawArc(((RectF)path), 30.0f, -70.0f, false, paint);
			
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(offsetC);
			canvas.drawArc(((RectF)path), 28.0f, -66.0f, false, paint);
			
			// width/13 equals offsetD, the tick width used on the left.
			paint.setStrokeWidth(width / 13);
			paint.setColor(Color.BLACK);
			for (int i = 1; i <= 3; i++) {
				
				// Ticks start at 11.5°, -5° and -21.5°, each spanning 2°.
				canvas.drawArc(((RectF)path), (float)(28.0f - (double)(i * 16.5)), 2.0f, false, paint);
			}
			ViewUtil.setPaintColor(new StringBuilder("#4d"), label, paint);
			for (int i = 1; i <= 3; i++) {
			
				canvas.drawArc(((RectF)path), (float)(28.0f - (double)(i * 16.5)), 2.0f, false, paint);
			}
			
			paint.setStrokeWidth(inset);
			midY = unit - offsetA - offsetB;
			((RectF)path).set(unit - midY, stroke - midY, unit + midY, stroke + midY);
			ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
			// End caps for the right band, at -40° and 29.7°.
			canvas.drawArc(((RectF)path), -40.0f, 0.5f, false, paint);
			canvas.drawArc(((RectF)path), 29.7f, 0.5f, false, paint);
			
			paint.setStrokeWidth(offsetE);
			paint.setStyle(Style.STROKE);

			ViewUtil.setPaintColor(new StringBuilder("#"), label, paint);
			
			midY = unit - offsetA;
			((RectF)path).set(unit - midY, stroke - midY, unit + midY, stroke + midY);
			// Outer and inner rims for the right band, at the same radii as on the left.
			canvas.drawArc(((RectF)path), 30.0f, -70.0f, false, paint);
			
			midY = unit - offsetA - inset;
			((RectF)path).set(unit - midY, stroke - midY, unit + midY, stroke + midY);
			canvas.drawArc(((RectF)path), 30.0f, -70.0f, false, paint);
		}
	}
}
