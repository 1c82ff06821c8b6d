/*
 * Hosts ChannelFragment in its contents frame.
 */
package tv.vivo.player.activities;

import android.os.Bundle;

import base.BaseActivity;
import fragments.ChannelFragment;
import iptv.vivo.btvprovivo.R;

/**
 * Shows the live channels that match the key of its intent (see GameLinkNavigator).
 */
public class ContentsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents);
        // On recreation the fragment manager restores the fragment it had, so adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contents_frame, new ChannelFragment()).commit();
        }
    }
}
