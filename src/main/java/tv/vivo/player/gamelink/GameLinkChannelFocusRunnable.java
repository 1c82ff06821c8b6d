/*
 * Moves a ChannelFragment's channel grid to its first row and gives it focus, doing nothing when
 * the fragment or its grid is null.
 */
package tv.vivo.player.gamelink;

import fragments.ChannelFragment;

import tv.vivo.player.apps.LiveVerticalGridView;

public final class GameLinkChannelFocusRunnable implements Runnable {

    private final ChannelFragment fragment;

    public GameLinkChannelFocusRunnable(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment != null) {
            LiveVerticalGridView g = fragment.channelGrid;
            if (g != null) {
                // The selection is set before focus is requested, so the row that takes focus is
                // row 0.
                g.setSelectedPosition(0);
                g.requestFocus();
            }
        }
    }
}
