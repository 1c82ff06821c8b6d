/*
 * Handles a billing purchase update by sending the device id and the purchase token to the panel's
 * purchase path. The body is encoded the same way as every other panel request.
 */
package listeners;

import org.json.JSONException;
import org.json.JSONObject;

import api.PanelApi;
import api.PanelRequest;
import app.setup.ActivationFragment;
import app.setup.PremiumCallback;
import billing.PurchaseResult;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import utils.DeviceUtils;

/**
 * Reports a paid purchase to the panel, whose reply PremiumCallback handles. An unpaid answer
 * unlocks nothing.
 */
public final class PurchaseUpdateListener {
    public final ActivationFragment fragment;

    public PurchaseUpdateListener(ActivationFragment fragment) {
        this.fragment = fragment;
    }

    public void onPurchaseUpdated(PurchaseResult result) {
        // Without a zero response code and a token, there is nothing for the panel to confirm.
        if (result.responseCode != 0 || result.purchaseToken == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("device_id", PanelRequest.deviceId(DeviceUtils.getDeviceId(fragment.activity)));
            json.put("purchase_token", result.purchaseToken);
        } catch (JSONException ignored) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), PanelRequest.encode(PanelRequest.text(json)).toString());
        // The call goes to this base plus purchase, and PremiumCallback receives the reply on the
        // main thread.
        PanelApi.create("https://panel.example/player/api/").reportPurchase(body).enqueue(new PremiumCallback(fragment));
    }
}
