package app.dialer;

import android.view.View;

/**
 * Long-press clears the whole number input.
 */
public final class ClearTextLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        DialerFragment.numberInput.getText().clear();
        // Returning false leaves the long press unconsumed, so other handling still runs.
        return false;
    }
}
