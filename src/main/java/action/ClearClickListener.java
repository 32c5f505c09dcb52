/*
 * Edits the number field that DialerFragment holds statically, so each click acts on whichever
 * field that static currently refers to.
 */
package action;

import android.text.Editable;
import android.view.View;

import app.dialer.DialerFragment;

/**
 * Code 19, the dial pad's clear icon: deletes the last character of the number field, if any.
 */
public final class ClearClickListener implements View.OnClickListener {

    public ClearClickListener(DialerFragment host, int code) {
    }

    @Override
    public final void onClick(View view) {
        // An empty field is left as it is. Otherwise one character is removed, so 555 becomes 55.
        Editable number = DialerFragment.numberInput.getText();
        if (number.length() > 0) {
            number.delete(number.length() - 1, number.length());
        }
    }
}
