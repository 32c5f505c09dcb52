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
    public final FragmentActivity host;
    public final CustomKeyboardView1 keyboardView;
    public final CustomKeyboardView2 keyboardFrame;
    public EditText field;

    public CustomKeyboard(FragmentActivity host, Context ctx, int xmlRes) {
        this.host = host;
        // A keyboard built for an earlier copy of the page leaves the screen.
        if (CustomKeyboardView2.instance != null && CustomKeyboardView2.instance.getParent() != null) {
            ((ViewGroup) CustomKeyboardView2.instance.getParent()).removeView(CustomKeyboardView2.instance);
        }
        keyboardView = new CustomKeyboardView1(ctx);
        keyboardView.setKeyboard(new Keyboard(ctx, xmlRes));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardFrame = new CustomKeyboardView2(ctx);
        keyboardFrame.addView(keyboardView);
        keyboardFrame.setVisibility(View.GONE);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(keyboardFrame,
                new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    public void registerEditText(EditText edit) {
        edit.setShowSoftInputOnFocus(false);
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                show((EditText) v);
            } else {
                keyboardFrame.setVisibility(View.GONE);
            }
        });
        edit.setOnClickListener(v -> show((EditText) v));
    }

    private void show(EditText edit) {
        field = edit;
        keyboardFrame.setVisibility(View.VISIBLE);
        ((InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = field.getText();
        int start = Math.max(0, field.getSelectionStart());
        int end = Math.max(start, field.getSelectionEnd());
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            text.delete(start == end ? Math.max(0, start - 1) : start, end);
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            keyboardView.setShifted(!keyboardView.isShifted());
        } else if (primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
            field.clearFocus();
            keyboardFrame.setVisibility(View.GONE);
        } else {
            String typed = String.valueOf((char) primaryCode);
            text.replace(start, end, keyboardView.isShifted() ? typed.toUpperCase() : typed);
        }
    }

    @Override
    public void onText(CharSequence typed) {
        field.getText().replace(Math.max(0, field.getSelectionStart()), Math.max(0, field.getSelectionEnd()), typed);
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
