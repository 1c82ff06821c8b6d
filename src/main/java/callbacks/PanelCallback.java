/*
 * Retrofit callback for the panel calls that change playlists. It runs on the main thread, because
 * the client's executor posts there, so it can touch the activity's views directly. Either outcome
 * first hides the loading view.
 */
package callbacks;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.vivo.player.activities.PlayListActivity;
import tv.vivo.player.models.AddPlaylistResponse;
import tv.vivo.player.models.ApiResponse;

/**
 * The panel's reply to save playlist, add playlist and free trial: hides the loading view, shows
 * the outcome and, on success, reloads the list. listId is set when a playlist was edited.
 */
public final class PanelCallback implements Callback {
    public final int requestCode;
    public final PlayListActivity activity;
    public final String listId;

    public PanelCallback(int requestCode, PlayListActivity activity, String listId) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.listId = listId;
    }

    @Override
    public void onResponse(Call call, Response response) {
        activity.loadingView.setVisibility(View.GONE);
        // A failed HTTP status or an empty body becomes an empty object. That object parses to a
        // null status, so it falls to the error toast with its default text.
        JSONObject reply = response.isSuccessful() && response.body() != null ? ((ApiResponse) response.body()).getJSON() : new JSONObject();
        AddPlaylistResponse result = new Gson().fromJson(reply.toString(), AddPlaylistResponse.class);
        if ("success".equals(result.getStatus())) {
            Toast.makeText(activity, listId != null ? "Playlist updated" : "Playlist added", Toast.LENGTH_LONG).show();
            // Reloading the app info fetches the playlists again, so the list shows the change.
            activity.loadAppInfo();
        } else {
            // The panel's own message is shown when the reply holds one.
            Toast.makeText(activity, reply.optString("message", "The panel did not save the playlist."), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, "Could not reach the panel: " + t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
