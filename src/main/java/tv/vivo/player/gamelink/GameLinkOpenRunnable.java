/*
 * Parses the game JSON sent from the web page, collects its channel names and opens them. A single
 * channel goes straight to GameLinkNavigator, while several channels get a chooser dialog whose
 * taps GameLinkChannelClickListener handles. Names are taken from the "canais" array first, and
 * from single-name keys only when the array yields none. Any exception, malformed JSON included,
 * ends in a failure toast.
 */
package tv.vivo.player.gamelink;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameLinkOpenRunnable implements Runnable {

    private final Activity activity;
    private final String gameJson;

    public GameLinkOpenRunnable(Activity activity, String gameJson) {
        this.activity = activity;
        this.gameJson = gameJson;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject(gameJson);
            List channels = new ArrayList();

            // Each entry may be an object with a "nome" field or a plain string. Blank names are
            // skipped, and names are deduplicated after normalizing, so ["Sport TV", "SportTV"]
            // yields only "Sportv"; the check is case-sensitive.
            JSONArray canais = json.optJSONArray("canais");
            if (canais != null) {
                for (int i = 0; i < canais.length(); i++) {
                    JSONObject c = canais.optJSONObject(i);
                    String name = c != null ? c.optString("nome", "") : canais.optString(i, "");
                    name = name.trim();
                    if (!name.isEmpty()) {
                        name = GameLinkNavigator.normalizeQuery(name);
                        if (!channels.contains(name)) channels.add(name);
                    }
                }
            }

            // The keys are tried in the order "canal", "channel", "nome_canal". They are not
            // normalized here, but openChannels normalizes them anyway.
            if (channels.isEmpty()) {
                String single = json.optString("canal", "").trim();
                if (single.isEmpty()) single = json.optString("channel", "").trim();
                if (single.isEmpty()) single = json.optString("nome_canal", "").trim();
                if (!single.isEmpty()) channels.add(single);
            }

            if (channels.isEmpty()) {
                Toast.makeText(activity, "Nenhum canal foi informado para este jogo.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (channels.size() == 1) {
                GameLinkNavigator.openChannels(activity, (String) channels.get(0));
                return;
            }

            // String[] can be assigned to CharSequence[], and the dialog rows keep the list's
            // order, which the click listener needs to map an index back to a name.
            CharSequence[] items = (CharSequence[]) channels.toArray(new String[channels.size()]);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Escolha o canal do jogo");
            builder.setItems(items, new GameLinkChannelClickListener(activity, channels));
            builder.setNegativeButton("Fechar", null);
            builder.show();

        } catch (Exception e) {
            Toast.makeText(activity, "Não foi possível abrir os canais deste jogo.", Toast.LENGTH_SHORT).show();
        }
    }
}
