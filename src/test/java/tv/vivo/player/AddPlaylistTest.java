/*
 * Tests the add-playlist dialog tagged "add_playlist". They cover adding an M3U link and an Xtream
 * server, editing an entry by clicking it in the list, rejecting invalid input, and the switches
 * that show the credentials fields. Results are checked both in the activity's list adapter and in
 * the panel's device.playlists, which a save reaches over HTTP. Saves are therefore followed by
 * waitFor rather than a single looper idle.
 */
package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.setup.AddPlaylistFragment;
import iptv.vivo.btvprovivo.R;
import tv.vivo.player.activities.PlayListActivity;

@RunWith(RobolectricTestRunner.class)
public class AddPlaylistTest extends AppTestBase {

    /**
     * The dialog opens from its button on the start screen and is then found by tag. dialog()
     * idles the main looper first, so the fragment transaction has already run.
     */
    private static AddPlaylistFragment open(PlayListActivity activity) {
        activity.findViewById(R.id.btn_add_playlist).performClick();
        return dialog(activity, "add_playlist");
    }

    /**
     * Only setText is used, with no focus or key events, so the fields are checked only when Save
     * is pressed.
     */
    private static void type(AddPlaylistFragment fragment, int id, String text) {
        ((EditText) fragment.requireView().findViewById(id)).setText(text);
    }

    /**
     * count is the expected total, not the number added. Waiting for the loading view to hide as
     * well keeps the next step from starting while the save's reload is still running.
     */
    private void saveAndWait(PlayListActivity activity, AddPlaylistFragment fragment, int count) {
        click(fragment, R.id.btn_playlist);
        waitFor(() -> activity.playlistView.getAdapter().getCount() == count && activity.loadingView.getVisibility() == View.GONE);
    }

    @Test
    public void addsM3uAndXtreamPlaylistsAndEditsOne() {
        PlayListActivity activity = launch();
        AddPlaylistFragment fragment = open(activity);
        type(fragment, R.id.txt_playlist_name, "Home");
        type(fragment, R.id.txt_url, "http://lists.example.com/home.m3u");
        saveAndWait(activity, fragment, 1);
        assertEquals("Playlist added", ShadowToast.getTextOfLatestToast());

        fragment = open(activity);
        // btn_xtream switches the form to server mode, where the URL is a server address and a
        // user name and password are entered.
        click(fragment, R.id.btn_xtream);
        type(fragment, R.id.txt_playlist_name, "Server");
        type(fragment, R.id.txt_url, "http://tv.example.com:8080");
        type(fragment, R.id.txt_username, "ana");
        type(fragment, R.id.txt_password, "secret");
        saveAndWait(activity, fragment, 2);
        assertEquals("http://tv.example.com:8080/get.php?username=ana&password=secret&type=m3u_plus&output=ts",
                device.playlists.get(1).get("playlist_url").getAsString());

        // Clicking row 0 reopens the same dialog, filled in with that entry for editing.
        shadowOf(activity.playlistView).performItemClick(0);
        fragment = dialog(activity, "add_playlist");
        EditText name = fragment.requireView().findViewById(R.id.txt_playlist_name);
        assertEquals("Home", name.getText().toString());
        assertEquals("http://lists.example.com/home.m3u", ((EditText) fragment.requireView().findViewById(R.id.txt_url)).getText().toString());
        name.setText("Living room");
        click(fragment, R.id.btn_playlist);
        // The test waits on the name in row 0 because the count stays at 2 during an edit.
        waitFor(() -> "Living room".equals(activity.playlistView.getAdapter().getItem(0)));
        assertEquals("Playlist updated", ShadowToast.getTextOfLatestToast());
        // Two entries still remain, which shows the edit replaced the first entry rather than
        // adding a third.
        assertEquals(2, device.playlists.size());
    }

    @Test
    public void invalidInputShowsIncorrectValuesAndSendsNothing() {
        PlayListActivity activity = launch();
        // Three rejected cases follow in turn: a missing name, a URL that is not a URL, and server
        // mode without a user name or password.
        AddPlaylistFragment fragment = open(activity);
        type(fragment, R.id.txt_url, "http://lists.example.com/home.m3u");
        click(fragment, R.id.btn_playlist);
        assertEquals("Incorrect values", ShadowToast.getTextOfLatestToast());

        type(fragment, R.id.txt_playlist_name, "Home");
        type(fragment, R.id.txt_url, "not a url");
        // ShadowToast keeps the latest text, so it is cleared before each attempt. Otherwise the
        // earlier "Incorrect values" would pass the check even if no new toast was shown.
        ShadowToast.reset();
        click(fragment, R.id.btn_playlist);
        assertEquals("Incorrect values", ShadowToast.getTextOfLatestToast());

        click(fragment, R.id.btn_xtream);
        type(fragment, R.id.txt_url, "http://tv.example.com");
        ShadowToast.reset();
        click(fragment, R.id.btn_playlist);
        assertEquals("Incorrect values", ShadowToast.getTextOfLatestToast());
        // A hidden loading view and an empty panel list together show that no invalid attempt
        // reached the panel.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertTrue(device.playlists.isEmpty());
    }

    @Test
    public void switchesToggleTheCredentialsAndTheRemoteOpensTheKeyboard() {
        PlayListActivity activity = launch();
        AddPlaylistFragment fragment = open(activity);
        View credentials = fragment.requireView().findViewById(R.id.user_credentials_lay);
        assertEquals(View.GONE, credentials.getVisibility());
        click(fragment, R.id.btn_xtream);
        assertEquals(View.VISIBLE, credentials.getVisibility());
        assertTrue(fragment.xtreamSwitch.isSelected());
        assertFalse(fragment.m3uSwitch.isSelected());

        EditText username = fragment.usernameField;
        // DPAD_CENTER imitates a remote's OK press on the user name field, sent as down then up.
        // The test expects this press to open the soft keyboard.
        username.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        username.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        click(fragment, R.id.btn_m3u);
        assertEquals(View.GONE, credentials.getVisibility());
        // btn_close must remove the fragment, so it can no longer be found by its tag.
        click(fragment, R.id.btn_close);
        assertNull(dialog(activity, "add_playlist"));
    }
}
