/*
 * Asks a LogoView to refresh, skipping a null view and swallowing any Throwable the refresh
 * throws.
 */
package tv.vivo.player.gamelink;

import ui.LogoView;

public final class GameLinkLogoRunnable implements Runnable {

    private final LogoView logoView;

    public GameLinkLogoRunnable(LogoView logoView) {
        this.logoView = logoView;
    }

    @Override
    public void run() {
        if (logoView == null) return;
        try {
            logoView.refresh();
        } catch (Throwable ignored) {
        }
    }
}
