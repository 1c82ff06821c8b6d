/*
 * Tests the login path of the add-playlist dialog opened from btn_login. A user name and password
 * are checked over the network, and the accepted access is saved to the panel as a playlist.
 * Repeated, wrong or blank credentials add nothing. The website button grants a free-trial
 * playlist once per device.
 */
package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.setup.AddPlaylistFragment;
import iptv.vivo.btvprovivo.R;
import tv.vivo.player.activities.PlayListActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /**
     * The helper fills in the fields and saves without waiting. Callers wait for the outcome
     * themselves, because the check goes over the network.
     */
    private static AddPlaylistFragment login(PlayListActivity activity, String username, String password) {
        activity.findViewById(R.id.btn_login).performClick();
        AddPlaylistFragment fragment = dialog(activity, "add_playlist");
        ((EditText) fragment.requireView().findViewById(R.id.txt_username)).setText(username);
        ((EditText) fragment.requireView().findViewById(R.id.txt_password)).setText(password);
        click(fragment, R.id.btn_playlist);
        return fragment;
    }

    @Test
    public void aGoodUserIsAddedOnceFromTheServerThatAcceptsIt() {
        PlayListActivity activity = launch();
        login(activity, "demo", "demo123");
        waitFor(() -> activity.playlistView.getAdapter().getCount() == 1);
        // The saved link is the accepting server's get.php with the credentials, and the list must
        // show that entry under the name "Server 2".
        assertEquals(standIns.iptv.url() + "get.php?username=demo&password=demo123&type=m3u_plus&output=ts",
                device.playlists.get(0).get("playlist_url").getAsString());
        assertEquals("Server 2", activity.playlistView.getAdapter().getItem(0));

        login(activity, "demo", "demo123");
        // Logging in again with the same credentials must give the duplicate toast and leave a
        // single entry.
        waitForToast("Este acesso já está cadastrado.");
        assertEquals(1, device.playlists.size());
    }

    @Test
    public void aWrongPasswordOrEmptyFieldsAddNothing() {
        PlayListActivity activity = launch();
        // A user name made only of a space counts as empty. The toast is checked with no wait, so
        // the rejection happens before any request.
        login(activity, " ", "demo123");
        assertEquals("Informe o usuário e a senha.", ShadowToast.getTextOfLatestToast());
        login(activity, "demo", "wrong");
        waitForToast("Usuário ou senha inválidos em todos os servidores cadastrados.");
        assertTrue(device.playlists.isEmpty());
    }

    @Test
    public void theFreeTrialIsGrantedOnce() {
        PlayListActivity activity = launch();
        activity.findViewById(R.id.btn_login).performClick();
        // In login mode, btn_open_website requests the free trial. The second request on the same
        // device must be refused.
        click(dialog(activity, "add_playlist"), R.id.btn_open_website);
        waitFor(() -> activity.playlistView.getAdapter().getCount() == 1);
        assertEquals("Playlist added", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_login).performClick();
        click(dialog(activity, "add_playlist"), R.id.btn_open_website);
        waitForToast("The free trial was already used on this device.");
        assertEquals(1, device.playlists.size());
    }
}
