/*
 * Holds one reusable Path and rebuilds it as a closed regular polygon on request. Callers draw the
 * path field after each build; the field is public and can also be swapped out.
 */
package shape;

import android.graphics.Path;

/**
 * A closed regular polygon. build replaces the path on every call, so one RingPath can be rebuilt
 * on each draw.
 */
public final class RingPath {
    public Path path = new Path();

    /**
     * n corners on the circle of radius size around (cx, cy), the first at 3 o'clock: n = 6 gives
     * a hexagon with flat top and bottom edges.
     */
    public final void build(float cx, float cy, int size, int n) {
        // Clearing first stops a rebuild from adding a second outline to the first.
        path.reset();
        for (int i = 0; i < n; i++) {
            // Corners are spaced 2π / n apart: n = 4 puts them at 0, 90, 180 and 270 degrees, a
            // diamond. With n of 0 or less the loop never runs and the path stays empty.
            double angle = 2 * Math.PI * i / n;
            float x = (float) (cx + size * Math.cos(angle));
            float y = (float) (cy + size * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
