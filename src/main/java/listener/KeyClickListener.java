/*
 * Handles taps on the dial pad. The code chosen at construction decides whether a tap adds one
 * symbol or places a call. Both branches work on DialerFragment's static numberInput field, so
 * they act on whichever number field is currently assigned there.
 */
package listener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import app.dialer.DialerFragment;

/**
 * Dial pad clicks, by code: 10 appends the key's symbol (arg) to the number field, whose length
 * filter keeps at most 15 characters; 9 calls the typed number through the context in arg, with
 * ACTION_CALL when the call permission is granted and ACTION_DIAL otherwise, and does nothing
 * while the field is empty.
 */
public final class KeyClickListener implements View.OnClickListener {
    public final int code;
    public final Object arg;

    /**
     * host is not stored; the dial pad reaches the number field through the static
     * DialerFragment.numberInput instead.
     */
    public KeyClickListener(int code, DialerFragment host, Object arg) {
        this.code = code;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        if (code == 10) {
            // For code 10, arg must be a String, and for code 9 a Context; any other type throws
            // ClassCastException at the cast. Codes other than 9 and 10 do nothing.
            DialerFragment.numberInput.append((String) arg);
        } else if (code == 9) {
            String number = DialerFragment.numberInput.getText().toString();
            if (number.isEmpty()) {
                return;
            }
            Context context = (Context) arg;
            // Uri.encode turns '#' into %23, which would otherwise end the tel: URI.
            boolean canCall = context.checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED;
            // ACTION_CALL needs the CALL_PHONE permission, so without it the intent only opens the
            // dialler with the number filled in.
            context.startActivity(new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                    Uri.parse("tel:" + Uri.encode(number))));
        }
    }
}
