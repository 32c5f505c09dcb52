/*
 * A RelativeLayout that paints its own background shape: rounded top corners made of quadratic
 * curves, with a radius of 9% of the width, and square bottom corners. The shape is filled opaque
 * black, then overlaid with the label colour at alpha 0x33. The label must be a six-digit hex
 * colour without '#'. All three style branches draw the same shape. Style 1 parses the label at
 * construction, so a bad label fails there instead of at the first draw.
 */
package ui.tiles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import com.lw.highstyletablauncher.Launcher;

public final class CurvedTabLayout extends RelativeLayout {

    /**
     * Refreshed from the current size on each draw.
     */
    public int viewWidth;
    public int viewHeight;
    public final Paint paint;
    public final Path outlinePath;
    public final String label;
    /**
     * Recomputed on each draw as 9% of the width.
     */
    public float cornerRadius;
    /**
     * Selects the constructor and draw branch.
     */
    public final int style;

    public CurvedTabLayout(Launcher launcher, String label, int style) {
        super(launcher);
        this.style=style;
        switch (style) {
            case 0:
                this.label = label;
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.parseColor("#262626"));
                paint.setStyle(Paint.Style.FILL);
                outlinePath = new Path();
                // Layouts skip onDraw by default; this turns drawing on so the shape appears.
                setWillNotDraw(false);
                break;
            case 1:
                this.label = label;
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The label is parsed here as an opaque colour; with a malformed label,
                // Color.parseColor throws during construction.
                paint.setColor(Color.parseColor("#" + label));
                paint.setStyle(Paint.Style.FILL);
                outlinePath = new Path();
                setWillNotDraw(false);
                break;
            default:
                this.label = label;
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.parseColor("#262626"));
                paint.setStyle(Paint.Style.FILL);
                outlinePath = new Path();
                setWillNotDraw(false);
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (style) {
            case 0:
                super.onDraw(canvas);
                viewWidth = this.getWidth();
                viewHeight = this.getHeight();
                // Example: a width of 200 gives a corner radius of 18.
                cornerRadius = (float)this.getWidth() * 0.09F;
                outlinePath.reset();
                // The path starts after the top-left curve, runs along the top, curves down the
                // top-right corner, drops to the bottom, crosses it, rises on the left, and curves
                // back to the start.
                outlinePath.moveTo(cornerRadius, 0.0F);
                outlinePath.lineTo((float)viewWidth - cornerRadius, 0.0F);
                outlinePath.quadTo((float)viewWidth, 0.0F, (float)viewWidth, cornerRadius);
                outlinePath.lineTo((float)viewWidth, (float)viewHeight);
                outlinePath.lineTo(0.0F, (float)viewHeight);
                outlinePath.lineTo(0.0F, cornerRadius);
                outlinePath.quadTo(0.0F, 0.0F, cornerRadius, 0.0F);
                // 0xFF000000 in ARGB, an opaque black base, so the translucent overlay has a fixed
                // backdrop.
                paint.setColor(-16777216);
                canvas.drawPath(outlinePath, paint);
                // Prefixing 33 makes an eight-digit ARGB string at about 20% alpha. Example: label
                // 00A0FF gives #3300A0FF.
                paint.setColor(Color.parseColor("#33" + label));
                canvas.drawPath(outlinePath, paint);
                break;
            case 1:
                super.onDraw(canvas);
                viewWidth = this.getWidth();
                viewHeight = this.getHeight();
                cornerRadius = (float)this.getWidth() * 0.09F;
                outlinePath.reset();
                outlinePath.moveTo(cornerRadius, 0.0F);
                outlinePath.lineTo((float)viewWidth - cornerRadius, 0.0F);
                outlinePath.quadTo((float)viewWidth, 0.0F, (float)viewWidth, cornerRadius);
                outlinePath.lineTo((float)viewWidth, (float)viewHeight);
                outlinePath.lineTo(0.0F, (float)viewHeight);
                outlinePath.lineTo(0.0F, cornerRadius);
                outlinePath.quadTo(0.0F, 0.0F, cornerRadius, 0.0F);
                paint.setColor(-16777216);
                canvas.drawPath(outlinePath, paint);
                paint.setColor(Color.parseColor("#33" + label));
                canvas.drawPath(outlinePath, paint);
                break;
            default:
                super.onDraw(canvas);
                viewWidth = this.getWidth();
                viewHeight = this.getHeight();
                cornerRadius = (float)this.getWidth() * 0.09F;
                outlinePath.reset();
                outlinePath.moveTo(cornerRadius, 0.0F);
                outlinePath.lineTo((float)viewWidth - cornerRadius, 0.0F);
                outlinePath.quadTo((float)viewWidth, 0.0F, (float)viewWidth, cornerRadius);
                outlinePath.lineTo((float)viewWidth, (float)viewHeight);
                outlinePath.lineTo(0.0F, (float)viewHeight);
                outlinePath.lineTo(0.0F, cornerRadius);
                outlinePath.quadTo(0.0F, 0.0F, cornerRadius, 0.0F);
                paint.setColor(-16777216);
                canvas.drawPath(outlinePath, paint);
                paint.setColor(Color.parseColor("#33" + label));
                canvas.drawPath(outlinePath, paint);
                break;
        }
    }
}
