/*
 * Leanback vertical grid used for the live channels; its only constructor is the one that layout
 * inflation calls.
 */
package tv.vivo.player.apps;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/**
 * The grid of live channels.
 */
public class LiveVerticalGridView extends VerticalGridView {

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
