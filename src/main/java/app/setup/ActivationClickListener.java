/*
 * Handles clicks on the activation dialog's three buttons, picking a branch by the mode fixed at
 * construction. Each branch reads state owned by its ActivationFragment: the app info flags, the
 * billing client and the optional navigator, which gets a result id before the dialog is
 * dismissed.
 */
package app.setup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import iptv.vivo.btvprovivo.R;

import navigation.FragmentHost;
import utils.DeviceUtils;

/* mode 0 opens the website, 1 starts the purchase or reloads, any other closes with exit/continue */
public final class ActivationClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivationFragment fragment;

    public ActivationClickListener(ActivationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Opens the website address from DeviceUtils through a VIEW intent. getContext()
                // must be non-null here, so the fragment has to be attached when the button is
                // clicked.
                this.fragment.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(DeviceUtils.getWebsiteUrl(this.fragment.getContext()))));
                return;
            case 1:
                ActivationFragment labFragment2 = this.fragment;
                // When the in-app purchase flag is set, the dialog stays open and the billing
                // connection reports to PremiumCallback. Otherwise the reload result is sent and
                // the dialog closes.
                if (labFragment2.appInfo.getIs_google_pay().booleanValue()) {
                    labFragment2.billingClient.startConnection(new PremiumCallback(labFragment2));
                    return;
                }
                FragmentHost fragmentHost = labFragment2.navigator;
                if (fragmentHost != null) {
                    fragmentHost.onResult(R.id.btn_reload);
                }
                labFragment2.dismiss();
                return;
            default:
                ActivationFragment labFragment3 = this.fragment;
                FragmentHost fragmentHost2 = labFragment3.navigator;
                if (fragmentHost2 != null) {
                    // An ended trial reports btn_exit; otherwise the plain value 1 is reported.
                    // The navigator may be null, but dismiss() still runs.
                    fragmentHost2.onResult(labFragment3.appInfo.getIs_trialEnded().booleanValue() ? R.id.btn_exit : 1);
                }
                labFragment3.dismiss();
                return;
        }
    }
}
