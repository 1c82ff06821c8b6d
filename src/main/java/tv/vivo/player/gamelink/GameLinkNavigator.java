/*
 * Turns a raw channel name into a search query and starts ContentsActivity on the live menu with
 * that query and game-link mode switched on.
 */
package tv.vivo.player.gamelink;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import iptv.vivo.btvprovivo.R;

import tv.vivo.player.activities.ContentsActivity;

public final class GameLinkNavigator {

    private GameLinkNavigator() {
    }

    /**
     * Trims and rewrites spellings case-insensitively: "premium" to "Premiere", "sporv" and "sport
     * tv" to "Sportv", "paramount+" to "Paramount"; null gives "". For example, " sport tv 2 "
     * becomes "Sportv 2".
     */
    public static String normalizeQuery(String raw) {
        if (raw == null) return "";
        return raw.trim()
                .replaceAll("(?i)premium", "Premiere")
                .replaceAll("(?i)sporv", "Sportv")
                .replaceAll("(?i)sport\\s*tv", "Sportv")
                .replaceAll("(?i)paramount\\+", "Paramount");
    }

    public static void openChannels(Activity activity, String raw) {
        String query = normalizeQuery(raw);
        // An empty query shows a short toast and starts nothing.
        if (query.isEmpty()) {
            Toast.makeText(activity, "Canal não informado para este jogo.", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(activity, ContentsActivity.class);
        intent.putExtra("selected_menu", R.id.menu_live);
        intent.putExtra("key", query);
        intent.putExtra("category_id", "1000");
        intent.putExtra("position", 0);
        // GameLinkChannelMatcher.filter reads this flag back to decide whether to filter the
        // channel list.
        intent.putExtra("gamelink_mode", true);
        activity.startActivity(intent);
    }
}
