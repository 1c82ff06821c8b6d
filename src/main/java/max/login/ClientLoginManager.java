/*
 * Checks a typed username and password against a list of servers fetched from the panel, then
 * registers a playlist for the first server that accepts them. start validates the input and shows
 * the loading view. fetchDns asks the panel for the list, and DnsListCallback stores it in dns and
 * calls tryNext. Each DnsCheckCallback then calls saveMatchedDns or tryNext again. One instance
 * carries dns and index across these asynchronous callbacks, so it serves one login attempt. Each
 * attempt ends in fail, in the duplicate check, or by enqueueing the panel request and dismissing
 * the fragment.
 */
package max.login;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import navigation.FragmentHost;

import api.PanelApi;
import api.PanelRequest;

import okhttp3.MediaType;

import utils.DeviceUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.vivo.player.activities.PlayListActivity;
import tv.vivo.player.models.AppInfoModel;

import okhttp3.RequestBody;

import app.setup.AddPlaylistFragment;

import callbacks.PanelCallback;

public final class ClientLoginManager {

    public final AddPlaylistFragment fragment;
    public final PlayListActivity activity;
    public final String username;
    public final String password;
    /**
     * Server list from the panel; it stays null until DnsListCallback stores it. index is the
     * position of the next entry to check, and tryNext post-increments it.
     */
    public JSONArray dns;
    public int index;

    /**
     * The host cast is unchecked, so this constructor relies on start having already confirmed
     * that the host is a PlayListActivity.
     */
    public ClientLoginManager(AddPlaylistFragment fragment, String username, String password) {
        this.fragment = fragment;
        this.username = username.trim();
        this.password = password.trim();
        this.activity = (PlayListActivity) fragment.listener.host;
        this.index = 0;
    }

    /**
     * Trimming happens before the emptiness check, so input such as "  " is rejected like a
     * missing value, and focus returns to the username field.
     */
    public static void start(AddPlaylistFragment fragment, String username, String password) {

        if (fragment == null) {
            return;
        }

        if (username == null || password == null) {
            Toast.makeText(fragment.getContext(), "Informe o usuário e a senha.", Toast.LENGTH_SHORT).show();

            View usernameField = fragment.usernameField;
            if (usernameField != null) {
                usernameField.requestFocus();
            }

            return;
        }

        username = username.trim();
        password = password.trim();

        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(fragment.getContext(), "Informe o usuário e a senha.", Toast.LENGTH_SHORT).show();

            View usernameField = fragment.usernameField;
            if (usernameField != null) {
                usernameField.requestFocus();
            }

            return;
        }

        FragmentHost listener = fragment.listener;

        // Without a PlayListActivity host, the constructor's cast would throw, so the attempt
        // stops here.
        if (listener == null || !(listener.host instanceof PlayListActivity)) {
            Toast.makeText(fragment.getContext(), "Não foi possível iniciar o login.", Toast.LENGTH_SHORT).show();
            return;
        }

        PlayListActivity activity = (PlayListActivity) listener.host;
        // Shown here; fail and the duplicate path in saveMatchedDns hide it again.
        activity.loadingView.setVisibility(View.VISIBLE);

        new ClientLoginManager(fragment, username, password).fetchDns();
    }

    /**
     * Only exceptions thrown while building or enqueueing the call reach this catch; network
     * errors arrive in DnsListCallback.onFailure.
     */
    public void fetchDns() {

        try {
            PanelApi
                    .create("https://panel.example/player/api/")
                    .getDnsList()
                    .enqueue(new DnsListCallback(this));
        } catch (Exception e) {
            fail("Falha ao carregar os servidores do painel.");
        }
    }

    public void saveMatchedDns(JSONObject matchedDns) {

        try {
            String dnsUrl = matchedDns.optString("url", "").trim();

            // Only one trailing slash is dropped, so the path joins as "/get.php" and not
            // "//get.php".
            if (dnsUrl.endsWith("/")) {
                dnsUrl = dnsUrl.substring(0, dnsUrl.length() - 1);
            }

            String playlistUrl = dnsUrl + "/get.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&type=m3u_plus&output=ts";

            // Skip playlists that are already registered
            if (activity.appInfo != null) {
                List<AppInfoModel.UrlModel> urlList = activity.appInfo.getUrlList();

                if (urlList != null) {
                    for (AppInfoModel.UrlModel item : urlList) {
                        if (item == null || item.getUrl() == null) continue;

                        // The match ignores case across the whole URL, credentials included, so a
                        // login that differs only in letter case counts as already registered and
                        // nothing is sent.
                        if (item.getUrl().equalsIgnoreCase(playlistUrl)) {
                            activity.loadingView.setVisibility(View.GONE);
                            Toast.makeText(activity, "Este acesso já está cadastrado.", Toast.LENGTH_SHORT).show();
                            fragment.dismiss();
                            return;
                        }
                    }
                }
            }

            // A missing title, or one made only of spaces, falls back to "Minha Lista".
            String playlistName = matchedDns.optString("title", "Minha Lista").trim();

            if (playlistName.isEmpty()) {
                playlistName = "Minha Lista";
            }

            JSONObject JSON = new JSONObject();

            JSON.put("device_id", PanelRequest.deviceId(DeviceUtils.getDeviceId(activity)));
            JSON.put("playlist_name", playlistName);
            JSON.put("playlist_url", playlistUrl);
            JSON.put("playlist_type", "xc");
            // Sends 0 when the server entry has no usable id.
            JSON.put("dns_id", matchedDns.optInt("id", 0));
            JSON.put("client_validated", true);

            // The payload is turned into text, encoded by PanelRequest, and sent as the raw JSON
            // request body.
            String decrypted = PanelRequest.text(JSON);

            String encrypted = PanelRequest.encode(decrypted).toString();

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypted);

            // PanelCallback handles the panel's reply; the fragment is dismissed right after
            // enqueueing, without waiting for that reply.
            PanelApi
                    .create("https://panel.example/player/api/")
                    .addPlaylist(body)
                    .enqueue(new PanelCallback(23, activity, null));

            fragment.dismiss();

        } catch (Exception e) {
            fail("Acesso válido, mas não foi possível cadastrar a lista no painel.");
        }
    }

    // Checks the credentials against each panel server in turn
    public void tryNext() {

        // Guards against a call made before DnsListCallback has stored a list.
        if (dns == null) {
            fail("Nenhum servidor foi cadastrado no painel.");
            return;
        }

        // Reaching the end means every entry was either skipped or rejected the credentials.
        if (index >= dns.length()) {
            fail("Usuário ou senha inválidos em todos os servidores cadastrados.");
            return;
        }

        try {
            // index advances before any request is made, so the next call moves on even if this
            // entry is skipped or its check fails.
            JSONObject item = dns.optJSONObject(index++);

            if (item != null) {
                String dnsUrl = item.optString("url", "").trim();

                if (!dnsUrl.isEmpty()) {
                    // Makes the base URL end in a slash, matching the panel URL used elsewhere in
                    // this class.
                    if (!dnsUrl.endsWith("/")) {
                        dnsUrl += "/";
                    }

                    PanelApi
                            .create(dnsUrl)
                            .checkLogin(username, password)
                            .enqueue(new DnsCheckCallback(this, item));
                    // The check continues in DnsCheckCallback, which calls either saveMatchedDns
                    // or tryNext.
                    return;
                }
            }

        } catch (Exception e) {
            // index has already advanced, so retrying moves on to the next entry rather than
            // repeating this one.
            tryNext();
            return;
        }

        // Entries that are not objects or have an empty url are skipped by recursing straight
        // away.
        tryNext();
    }

    /**
     * Neither dns nor index is reset, so a new attempt needs a new manager. A null message shows
     * the generic invalid-credentials text.
     */
    public void fail(String message) {
        if (activity != null)
            activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, message == null ? "Usuário ou senha inválidos." : message, Toast.LENGTH_LONG).show();
        if (fragment != null && fragment.usernameField != null) fragment.usernameField.requestFocus();
    }
}
