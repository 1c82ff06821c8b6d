/*
 * Exposes openGame to WebView JavaScript and passes the received game JSON to GameLinkOpenRunnable
 * on the activity's UI thread.
 */
package tv.vivo.player.gamelink;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public final class GameLinkBridge {

    private final Activity activity;

    public GameLinkBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openGame(String gameJson) {
        // WebView calls JavascriptInterface methods off the UI thread, so the toast and dialog
        // work is posted back to it.
        activity.runOnUiThread(new GameLinkOpenRunnable(activity, gameJson));
    }
}
