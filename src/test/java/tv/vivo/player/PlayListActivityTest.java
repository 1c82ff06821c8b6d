/*
 * Tests the start screen against the test panel. They cover an empty list when the device has no
 * playlists, listing the playlists it holds, and the result codes passed to fragmentHost.onResult:
 * reload fetches again and exit finishes. The static playlist helper builds one panel entry and is
 * also used by GameLinkTest.
 */
package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import iptv.vivo.btvprovivo.R;
import tv.vivo.player.activities.PlayListActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest extends AppTestBase {

    @Test
    public void startsWithAnEmptyListWhenThePanelHoldsNone() {
        PlayListActivity activity = launch();
        assertEquals(0, activity.playlistView.getAdapter().getCount());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        ImageView logo = activity.findViewById(R.id.logo);
        // The logo is checked through waitFor, so it may appear only after launch has returned.
        waitFor(() -> logo.getDrawable() != null);
    }

    @Test
    public void listsThePlaylistsThatThePanelHoldsAndReloadsThem() {
        device.playlists.add(playlist("1", "Home", "http://127.0.0.1:1/list.m3u"));
        PlayListActivity activity = launch();
        assertEquals(1, activity.playlistView.getAdapter().getCount());
        assertEquals("Home", activity.playlistView.getAdapter().getItem(0));

        device.playlists.add(playlist("2", "Office", "http://127.0.0.1:1/office.m3u"));
        // A result code that is neither reload nor exit, here 1, must leave the activity running.
        activity.fragmentHost.onResult(1);
        assertFalse(activity.isFinishing());
        // The reload code fetches from the panel again and picks up the second playlist, which was
        // added after launch.
        activity.fragmentHost.onResult(R.id.btn_reload);
        waitFor(() -> activity.playlistView.getAdapter().getCount() == 2);
        activity.fragmentHost.onResult(R.id.btn_exit);
        assertTrue(activity.isFinishing());
    }

    /**
     * The helper builds one entry with the playlist_id, playlist_name and playlist_url keys. Tests
     * add it to device.playlists and read playlist_url back.
     */
    static JsonObject playlist(String id, String name, String url) {
        JsonObject playlist = new JsonObject();
        playlist.addProperty("playlist_id", id);
        playlist.addProperty("playlist_name", name);
        playlist.addProperty("playlist_url", url);
        return playlist;
    }
}
