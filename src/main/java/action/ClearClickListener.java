package action;

import android.text.Editable;
import android.view.View;

import app.dialer.DialerFragment;

/**
 * Code 19, the dial pad's clear icon: deletes the last character of the number field, if any.
 */
public final class ClearClickListener implements View.OnClickListener {
    public final DialerFragment host;
    public final int code;

    public ClearClickListener(DialerFragment host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        Editable number = DialerFragment.numberInput.getText();
        if (code == 19 && number.length() > 0) {
            number.delete(number.length() - 1, number.length());
        }
    }
}
