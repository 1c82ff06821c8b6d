/*
 * Forwards a button click to FreeTrialManager.start for the fragment given at construction.
 */
package max.login;

import android.view.View;

import app.setup.AddPlaylistFragment;

public final class FreeTrialClick implements View.OnClickListener {
    public final AddPlaylistFragment fragment;

    public FreeTrialClick(AddPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FreeTrialManager.start(fragment);
    }
}
