/*
 * Handles the add-playlist dialog's clicks: closing, switching between M3U and Xtream input, and
 * saving. Saving reads the four text fields. In auto-login mode it hands the credentials to
 * ClientLoginManager; otherwise it validates the input, builds a JSON body with the device id and
 * playlist data, and posts it through PanelApi with a PanelCallback bound to the host
 * PlayListActivity. After a valid save the dialog closes whether or not a host listener exists;
 * invalid input keeps it open.
 */
package app.setup;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.regex.Pattern;

import max.login.ClientLoginManager;

import org.json.JSONObject;

import api.PanelApi;
import api.PanelRequest;
import callbacks.PanelCallback;
import okhttp3.RequestBody;
import navigation.FragmentHost;
import utils.DeviceUtils;
import tv.vivo.player.activities.PlayListActivity;
import tv.vivo.player.models.AppInfoModel;

/* mode 0 closes, 1 saves the playlist, 2 selects M3U, any other selects Xtream */
public final class AddPlaylistClickListener implements View.OnClickListener {
    public final int mode;
    public final AddPlaylistFragment fragment;

    public AddPlaylistClickListener(AddPlaylistFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String listId;
        String playlistType;
        switch (this.mode) {
            case 0:
                this.fragment.dismiss();
                return;
            case 1:
                AddPlaylistFragment addPlaylistFragment2 = this.fragment;
                String name = addPlaylistFragment2.nameField.getText().toString();
                String url = addPlaylistFragment2.urlField.getText().toString();
                String username = addPlaylistFragment2.usernameField.getText().toString();
                String password = addPlaylistFragment2.passwordField.getText().toString();
                // The auto-login branch returns before any validation or panel request and does
                // not dismiss the dialog.
                if (addPlaylistFragment2.isAutoLogin) {
                    ClientLoginManager.start(addPlaylistFragment2, username, password);
                    return;
                }
                String properPlaylistUrl = url;
                if (!addPlaylistFragment2.isM3uMode) {
                    // Xtream input becomes an M3U download address. With url U, user "a b" and
                    // password "x", the result is
                    // U/get.php?username=a%20b&password=x&type=m3u_plus&output=ts.
                    properPlaylistUrl = url + "/get.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&type=m3u_plus&output=ts";
                }
                boolean isUrlValid;
                // The raw field is validated, not the built URL, and a non-empty name is also
                // required.
                if (!url.isEmpty()) {
                    // Case-insensitive. It accepts an optional http or https scheme, then either a
                    // dotted host whose last label has two or more letters or four dot-separated
                    // groups of 1 to 3 digits, then an optional port, path, query and fragment.
                    isUrlValid = Pattern.compile("^(https?://)?((([a-z\\d]([a-z\\d-]*[a-z\\d])*)\\.)+[a-z]{2,}|((\\d{1,3}\\.){3}\\d{1,3}))(\\:\\d+)?(\\/[-a-z\\d%_.~+]*)*(\\?[;&a-z\\d%_.~+=-]*)?(\\#[-a-z\\d_]*)?$",
                            Pattern.CASE_INSENSITIVE).matcher(url).matches() && !name.isEmpty();
                } else {
                    isUrlValid = false;
                }
                boolean hasCredentials = !username.isEmpty() && !password.isEmpty();
                // M3U mode needs only a valid URL and name; Xtream mode also needs a non-empty
                // username and password.
                if ((addPlaylistFragment2.isM3uMode && isUrlValid) || (isUrlValid && hasCredentials)) {
                    FragmentHost fragmentHost = addPlaylistFragment2.listener;
                    if (fragmentHost != null) {
                        AppInfoModel.UrlModel urlModel = addPlaylistFragment2.urlModel;
                        if (urlModel != null) {
                            // An existing playlist sends its list id. A new one gives null, and
                            // org.json's put with a null value leaves playlist_id out of the body.
                            listId = urlModel.getListId();
                        } else {
                            listId = null;
                        }
                        if (addPlaylistFragment2.isM3uMode) {
                            playlistType = "general";
                        } else {
                            playlistType = "xc";
                        }
                        // The host is cast to PlayListActivity, so any other host type throws
                        // ClassCastException here.
                        PlayListActivity playListActivity = (PlayListActivity) fragmentHost.host;
                        JSONObject jSONObject = new JSONObject();
                        // A failed put is swallowed, and the request goes out with whichever keys
                        // were set.
                        try {
                            jSONObject.put("device_id", PanelRequest.deviceId(DeviceUtils.getDeviceId(playListActivity)));
                            jSONObject.put("playlist_id", listId);
                            jSONObject.put("playlist_name", name);
                            jSONObject.put("playlist_url", properPlaylistUrl);
                            jSONObject.put("playlist_type", playlistType);
                        } catch (Exception unused) {
                        }
                        // The loading view is shown before the asynchronous call is enqueued.
                        playListActivity.loadingView.setVisibility(View.VISIBLE);
                        // The JSON text passes through PanelRequest.encode before it is wrapped as
                        // an application/json body.
                        String body = PanelRequest.text(jSONObject);
                        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"),
                                PanelRequest.encode(body).toString());
                        // enqueue returns at once. PanelCallback gets mode 23 and the list id and
                        // runs when the panel answers, after this dialog is already dismissed.
                        PanelApi.create("https://panel.example/player/api/app/").savePlaylist(requestBody)
                                .enqueue(new PanelCallback(23, playListActivity, listId));
                    }
                    addPlaylistFragment2.dismiss();
                    return;
                }
                // Any failed check shows the same toast and skips dismiss().
                Toast.makeText(addPlaylistFragment2.getContext(), "Incorrect values", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                // setCredentialsMode touches the switches and credentials layout, which exist once
                // onCreateView has attached these listeners.
                this.fragment.setCredentialsMode(true);
                return;
            default:
                this.fragment.setCredentialsMode(false);
                return;
        }
    }
}
