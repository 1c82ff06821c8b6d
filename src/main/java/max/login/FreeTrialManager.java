package max.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import host.FragmentHost;

import api.PanelApi;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import utils.DeviceUtils;

import org.json.JSONObject;

import tv.vivo.player.activities.PlayListActivity;

import http.HttpBody;

import app.setup.AddPlaylistFragment;

import callbacks.PanelCallback;

public final class FreeTrialManager {

    public static void start(AddPlaylistFragment fragment) {

        if (fragment == null) {
            return;
        }

        FragmentHost listener = fragment.listener;

        if (listener == null || !(listener.activity instanceof PlayListActivity)) {
            fail(fragment, "Nao foi possivel iniciar o teste gratis.");
            return;
        }

        try {
            PlayListActivity activity = (PlayListActivity) listener.activity;

            activity.loadingView.setVisibility(View.VISIBLE);

            JSONObject JSON = new JSONObject();

            JSON.put("device_id", e_2.b(DeviceUtils.deviceId(activity)));
            JSON.put("free_trial", true);
            JSON.put("teste_gratis", true);

            String decrypted = e_2.k(JSON);

            String encrypted = e_2.o(decrypted).toString();

            HttpBody body = HttpBody.create(d_2.C("application/json"), encrypted);

            PanelApi
                    .service("https://panel.example/player/api/")
                    .startFreeTrial(body)
                    .enqueue(new PanelCallback(23, activity, null));

            fragment.setLoading(false, false);

        } catch (Exception e) {
            fail(fragment, "Nao foi possivel solicitar o teste gratis.");
        }
    }

    public static void fail(AddPlaylistFragment fragment, String message) {

        if (fragment != null) {
            FragmentHost listener = fragment.listener;
            Context context;

            if (listener != null && listener.activity instanceof PlayListActivity) {
                PlayListActivity activity = (PlayListActivity) listener.activity;
                context = activity;
                activity.loadingView.setVisibility(View.GONE);
            } else {
                context = fragment.getContext();
            }

            if (context != null) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
