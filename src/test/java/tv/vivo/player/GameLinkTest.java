/*
 * Tests the path from a game picked on the start screen's games web page to the channels screen.
 * The page calls openGame on the "GameLink" JavaScript interface with game JSON. PlayListActivity
 * then starts ContentsActivity with a search key, shows a chooser when several channels are named,
 * or shows a toast when none are. ContentsActivity lists the matching channels of the playlist it
 * loads, or shows a toast and finishes when nothing matches. The JSON forms used here are "canais"
 * as objects with "nome", "canais" as strings, and a single "canal".
 */
package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fragments.ChannelFragment;
import iptv.vivo.btvprovivo.R;
import tv.vivo.player.activities.ContentsActivity;
import tv.vivo.player.activities.PlayListActivity;
import tv.vivo.player.gamelink.GameLinkBridge;

@RunWith(RobolectricTestRunner.class)
public class GameLinkTest extends AppTestBase {

    /** Launches the start screen with the IPTV stand-in's playlist and opens a game from its page. */
    private PlayListActivity openGame(String gameJson) {
        // The playlist points at the IPTV test server's get.php for user demo. The assertions
        // expect that server to accept these credentials and to list SporTV, SporTV 4K and
        // Premiere Clubes, but no ESPN.
        device.playlists.add(PlayListActivityTest.playlist("1", "Demo", standIns.iptv.url() + "get.php?username=demo&password=demo123&type=m3u_plus&output=ts"));
        PlayListActivity activity = launch();
        WebView games = activity.findViewById(R.id.games_view);
        ((GameLinkBridge) shadowOf(games).getJavascriptInterface("GameLink")).openGame(gameJson);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the channels screen of the intent and returns its names once listed. */
    private static List<String> channels(ContentsActivity contents) {
        ChannelFragment fragment = (ChannelFragment) contents.getSupportFragmentManager().findFragmentById(R.id.contents_frame);
        // The test waits for the adapter because the channels load in the background.
        waitFor(() -> fragment.channelGrid.getAdapter() != null);
        RecyclerView.Adapter adapter = fragment.channelGrid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(fragment.channelGrid, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView).getText().toString());
        }
        return names;
    }

    @Test
    public void aGameWithOneChannelListsThePlainSportvBeforeThe4kOne() {
        PlayListActivity activity = openGame("{\"canais\":[{\"nome\":\"Sport TV\"}]}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The channel "Sport TV" is passed on as the key "Sportv". The screen must list both
        // SporTV entries, the plain one before the 4K one.
        assertEquals("Sportv", intent.getStringExtra("key"));
        ContentsActivity contents = Robolectric.buildActivity(ContentsActivity.class, intent).setup().get();
        assertEquals(List.of("SporTV", "SporTV 4K"), channels(contents));
    }

    @Test
    public void aGameWithTwoChannelsShowsTheChooser() {
        PlayListActivity activity = openGame("{\"canais\":[\"SporTV\",\"Premiere\"]}");
        // Nothing starts before the user makes a choice.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is "Premiere", and the expected list holds only "Premiere Clubes".
        shadowOf(chooser).clickOnItem(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ContentsActivity contents = Robolectric.buildActivity(ContentsActivity.class, intent).setup().get();
        assertEquals(List.of("Premiere Clubes"), channels(contents));
    }

    @Test
    public void aChannelThePlaylistLacksClosesTheScreen() {
        PlayListActivity activity = openGame("{\"canal\":\"ESPN\"}");
        ContentsActivity contents = Robolectric.buildActivity(ContentsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // When no channel matches, the list must stay empty, a toast must show, and the screen
        // must finish.
        assertEquals(List.of(), channels(contents));
        assertEquals("Servidor não tem canal disponível para este jogo.", ShadowToast.getTextOfLatestToast());
        assertTrue(contents.isFinishing());
    }

    @Test
    public void aGameWithNoChannelOpensNothing() {
        // An empty "canais" array must give a toast and start nothing.
        PlayListActivity activity = openGame("{\"canais\":[]}");
        assertEquals("Nenhum canal foi informado para este jogo.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
