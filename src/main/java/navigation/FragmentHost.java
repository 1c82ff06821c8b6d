/*
 * Relays the button id that a dialog returns to PlayListActivity.
 */
package navigation;

import iptv.vivo.btvprovivo.R;

import tv.vivo.player.activities.PlayListActivity;

/**
 * Hands the dialogs' results to the activity that hosts them.
 */
public class FragmentHost {
    public final PlayListActivity host;

    public FragmentHost(PlayListActivity host) {
        this.host = host;
    }

    /* btn_reload reloads the app info and the list, btn_exit closes the app, any other result only continues. */
    public void onResult(int result) {
        if (result == R.id.btn_reload) {
            host.loadAppInfo();
        } else if (result == R.id.btn_exit) {
            // finishAffinity ends this activity and those below it in the task, which closes the
            // app.
            host.finishAffinity();
        }
    }
}
