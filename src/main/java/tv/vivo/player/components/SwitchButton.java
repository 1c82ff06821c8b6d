/*
 * Button for a pair of options; its only constructor is the one that layout inflation calls.
 */
package tv.vivo.player.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button of a pair of options; the selected one shows its selected state.
 */
public class SwitchButton extends AppCompatButton {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
