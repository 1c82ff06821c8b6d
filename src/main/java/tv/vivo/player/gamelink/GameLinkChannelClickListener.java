/*
 * Handles taps in the channel chooser dialog by turning the tapped row index into the channel name
 * at that position and opening it through GameLinkNavigator.
 */
package tv.vivo.player.gamelink;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

public final class GameLinkChannelClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;
    private final List channels;

    public GameLinkChannelClickListener(Activity activity, List channels) {
        this.activity = activity;
        this.channels = channels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list order must match the dialog's items array, which GameLinkOpenRunnable builds
        // from this same list.
        GameLinkNavigator.openChannels(
                activity,
                (String) channels.get(which));
    }
}
