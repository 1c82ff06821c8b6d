/*
 * Key listener that consumes BACK and lets every other key through.
 */
package app.setup;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps BACK from closing the activation dialog, so that only its buttons leave it.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes both the down and up events of BACK.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
