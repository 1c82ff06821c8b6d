/*
 * Asks the panel to start a free trial for this device. start shows the loading view, sends an
 * encoded JSON body with the device id and two trial flags, and dismisses the fragment as soon as
 * the request is enqueued. PanelCallback handles the reply. fail covers only problems that occur
 * before enqueueing.
 */
package max.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import navigation.FragmentHost;

import api.PanelApi;
import api.PanelRequest;

import okhttp3.MediaType;

import utils.DeviceUtils;

import org.json.JSONObject;

import tv.vivo.player.activities.PlayListActivity;

import okhttp3.RequestBody;

import app.setup.AddPlaylistFragment;

import callbacks.PanelCallback;

public final class FreeTrialManager {

    public static void start(AddPlaylistFragment fragment) {

        if (fragment == null) {
            return;
        }

        FragmentHost listener = fragment.listener;

        // The loading view and the request context both come from a PlayListActivity host, so any
        // other host stops the request here.
        if (listener == null || !(listener.host instanceof PlayListActivity)) {
            fail(fragment, "Nao foi possivel iniciar o teste gratis.");
            return;
        }

        try {
            PlayListActivity activity = (PlayListActivity) listener.host;

            activity.loadingView.setVisibility(View.VISIBLE);

            JSONObject JSON = new JSONObject();

            JSON.put("device_id", PanelRequest.deviceId(DeviceUtils.getDeviceId(activity)));
            // Two keys are sent, both set to true.
            JSON.put("free_trial", true);
            JSON.put("teste_gratis", true);

            String decrypted = PanelRequest.text(JSON);

            String encrypted = PanelRequest.encode(decrypted).toString();

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypted);

            PanelApi
                    .create("https://panel.example/player/api/")
                    .startFreeTrial(body)
                    .enqueue(new PanelCallback(23, activity, null));

            // The fragment is dismissed without waiting for the panel's reply.
            fragment.dismiss();

        } catch (Exception e) {
            fail(fragment, "Nao foi possivel solicitar o teste gratis.");
        }
    }

    /**
     * The loading view is hidden only when the host is a PlayListActivity; otherwise the
     * fragment's own context is used. If that context is null, no toast is shown, and a null
     * fragment does nothing at all.
     */
    public static void fail(AddPlaylistFragment fragment, String message) {

        if (fragment != null) {
            FragmentHost listener = fragment.listener;
            Context context;

            if (listener != null && listener.host instanceof PlayListActivity) {
                PlayListActivity activity = (PlayListActivity) listener.host;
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
