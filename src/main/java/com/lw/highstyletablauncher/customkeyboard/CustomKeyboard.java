/*
 * Builds the key view and its frame once, hidden, and lays the frame over the bottom of the host
 * activity's content. registerEditText turns off the system keyboard for a field and makes focus
 * show or hide the frame. The field that last changed focus is kept in field, and onKey edits it
 * at its selection, so a key can only act once some field has been set.
 */
package com.lw.highstyletablauncher.customkeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher's own on-screen keyboard: a CustomKeyboardView1 over the given keyboard xml,
 * framed by a CustomKeyboardView2 at the bottom of the host's content. A registered field shows
 * it instead of the system keyboard while focused, and the keys type into that field.
 */
public final class CustomKeyboard implements KeyboardView.OnKeyboardActionListener {
    public final CustomKeyboardView1 keyboardView;
    public final CustomKeyboardView2 keyboardFrame;
    public EditText field;

    public CustomKeyboard(FragmentActivity host, Context ctx, int xmlRes) {
        keyboardView = new CustomKeyboardView1(ctx);
        keyboardView.setKeyboard(new Keyboard(ctx, xmlRes));
        keyboardView.setOnKeyboardActionListener(this);
        keyboardFrame = new CustomKeyboardView2(ctx);
        keyboardFrame.addView(keyboardView);
        keyboardFrame.setVisibility(View.GONE);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(keyboardFrame,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void registerEditText(EditText edit) {
        edit.setShowSoftInputOnFocus(false);
        // field is set when focus is lost as well, so it names the last field whose focus changed.
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            field = (EditText) v;
            keyboardFrame.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            // The system keyboard may already be showing, so it is hidden explicitly.
            if (hasFocus) {
                ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        // A tap on the focused field brings the keyboard back after Done.
        edit.setOnClickListener(v -> keyboardFrame.setVisibility(View.VISIBLE));
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = field.getText();
        // getSelectionStart is -1 when there is no cursor, so it is raised to 0, and end is kept
        // at or after start.
        int start = Math.max(0, field.getSelectionStart());
        int end = Math.max(start, field.getSelectionEnd());
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Examples: a cursor at 5 deletes the range 4 to 5; a cursor at 0 deletes nothing; a
            // selection from 2 to 6 deletes that range.
            text.delete(start == end ? Math.max(0, start - 1) : start, end);
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            // Shift stays on until it is pressed again; typing a letter never turns it off.
            keyboardView.setShifted(!keyboardView.isShifted());
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            // clearFocus also runs the focus listener, which hides the frame as well.
            field.clearFocus();
            keyboardFrame.setVisibility(View.GONE);
        } else {
            String typed = String.valueOf((char) primaryCode);
            // Any other code becomes one char that replaces the selection; for example, 97 gives
            // "a", or "A" while shifted.
            text.replace(start, end, keyboardView.isShifted() ? typed.toUpperCase() : typed);
        }
    }

    @Override
    public void onText(CharSequence typed) {
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
