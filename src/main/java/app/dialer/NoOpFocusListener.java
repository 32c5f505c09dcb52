/*
 * Focus listener whose callback ignores every focus change.
 */
package app.dialer;

import android.view.View;

public final class NoOpFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }
}
