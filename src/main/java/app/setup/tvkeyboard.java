/*
 * Listener for text fields that turns a remote's OK or Enter press into opening the on-screen
 * keyboard.
 */
package app.setup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Key listener of the credential fields: OK or Enter from a TV remote opens the on-screen keyboard.
 */
public final class tvkeyboard implements View.OnKeyListener {

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
            return false;
        }
        // The down and up events are both consumed, but the keyboard opens only on release, so one
        // press asks for it once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        return true;
    }
}
