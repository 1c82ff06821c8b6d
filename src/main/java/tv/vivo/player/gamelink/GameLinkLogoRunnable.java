package tv.vivo.player.gamelink;

import ui.LogoView;

public final class GameLinkLogoRunnable implements Runnable {

    private final LogoView activity;

    public GameLinkLogoRunnable(LogoView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity == null) return;
        // Any failure in refresh is swallowed so a posted refresh never crashes the UI thread.
        try {
            activity.refresh();
        } catch (Throwable ignored) {
        }
    }
}
