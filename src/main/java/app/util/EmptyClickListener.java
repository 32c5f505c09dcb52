/*
 * An empty click handler: setting any click listener makes the view clickable, and that is what
 * stops the tap.
 */
package app.util;

import android.view.View;

/**
 * Makes a page root clickable so that taps on its empty parts are consumed there and do not
 * reach the views behind it.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Consuming the tap is the whole job.
    }
}
