/*
 * Shows a dialog with the trial status, MAC address, device key and a QR code of the website, and
 * prepares a purchase client for in-app buying. onCreate builds the billing client with a
 * PurchaseUpdateListener bound to this fragment. onCreateView then loads words and app info from
 * DataProvider and wires the three buttons to ActivationClickListener modes 0, 1 and 2. The click
 * listener and PremiumCallback read appInfo, billingClient, navigator and activity straight from
 * these public fields, so both lifecycle methods must have run before any click.
 */
package app.setup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import iptv.vivo.btvprovivo.R;

import base.BaseActivity;
import billing.ExtendedPurchaseClient;
import billing.PurchaseClient;
import config.PendingPurchasesConfig;
import listeners.PurchaseUpdateListener;
import navigation.FragmentHost;
import setup.PurchaseClientBuilder;
import storage.DataProvider;
import utils.DeviceUtils;
import tv.vivo.player.models.AppInfoModel;
import tv.vivo.player.models.WordModels;

public class ActivationFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Null until onCreateView loads it; ActivationClickListener reads its trial and purchase flags
     * on every click.
     */
    public AppInfoModel appInfo;
    public Button btnExit;
    public Button btnOpenWebsite;
    public Button btnReload;
    public PurchaseClient billingClient;
    public DataProvider dataProvider;
    /**
     * Not assigned in this class; each use checks it for null before sending a result.
     */
    public FragmentHost navigator;
    public Context context = null;
    /**
     * Set in onCreate; PremiumCallback uses it to post work onto the UI thread.
     */
    public BaseActivity activity = null;

    public ActivationFragment() {
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getContext();
        // requireActivity() throws when the fragment is detached, and the cast fails unless the
        // host extends BaseActivity.
        this.activity = (BaseActivity) requireActivity();
        Context context = this.context;
        PurchaseClientBuilder builder = new PurchaseClientBuilder(context);
        builder.pendingConfig = new PendingPurchasesConfig(13);
        builder.updateListener = new PurchaseUpdateListener(this);
        // A null context, listener or pending config each stops creation with
        // IllegalArgumentException, so no client is assigned.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (((PurchaseUpdateListener) builder.updateListener) == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (((PendingPurchasesConfig) builder.pendingConfig) == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        ((PendingPurchasesConfig) builder.pendingConfig).getClass();
        if (((PurchaseUpdateListener) builder.updateListener) != null) {
            // useExtendedClient() chooses between ExtendedPurchaseClient and PurchaseClient; both
            // get the same config, context and update listener.
            PurchaseClient client = builder.useExtendedClient() ? new ExtendedPurchaseClient((PendingPurchasesConfig) builder.pendingConfig, context, (PurchaseUpdateListener) builder.updateListener) : new PurchaseClient((PendingPurchasesConfig) builder.pendingConfig, context, (PurchaseUpdateListener) builder.updateListener);
            this.billingClient = client;
        } else {
            PurchaseClient client2 = builder.useExtendedClient() ? new ExtendedPurchaseClient((PendingPurchasesConfig) builder.pendingConfig, context) : new PurchaseClient((PendingPurchasesConfig) builder.pendingConfig, context);
            this.billingClient = client2;
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_activation, viewGroup);
        this.dataProvider = new DataProvider(getContext());
        WordModels words = this.dataProvider.getWordModels();
        // The trial text uses appInfo: an ended trial shows the ended phrase. Otherwise it joins
        // the remaining phrase, the day count and the days word; with 7 trial days that gives
        // sub_remaining + "7" + " " + days.
        this.appInfo = this.dataProvider.getAppInfo();
        ((TextView) inflate.findViewById(R.id.txt_trial)).setText(this.appInfo.getIs_trialEnded().booleanValue() ? words.getTrial_ended() : words.getSub_remaining() + this.appInfo.getTrialDays() + " " + words.getDays());
        ((TextView) inflate.findViewById(R.id.str_description)).setText(words.getTo_add_manage());
        ((TextView) inflate.findViewById(R.id.str_mac)).setText(words.getMac_address());
        ((TextView) inflate.findViewById(R.id.txt_mac)).setText(this.appInfo.getMacAddress());
        ((TextView) inflate.findViewById(R.id.str_device)).setText(words.getDevice_key());
        ((TextView) inflate.findViewById(R.id.txt_device)).setText(this.appInfo.getDevice_key());
        this.btnOpenWebsite = (Button) inflate.findViewById(R.id.btn_open_website);
        // The hidden button takes no space. Its text and listener are still set.
        if (DeviceUtils.shouldHideLinks(getContext())) {
            this.btnOpenWebsite.setVisibility(View.GONE);
        }
        this.btnOpenWebsite.setText(words.getOpen_website());
        this.btnOpenWebsite.setOnClickListener(new ActivationClickListener(this, 0));
        Button button = (Button) inflate.findViewById(R.id.btn_reload);
        this.btnReload = button;
        // The reload button doubles as the purchase button. Its label and its click branch in
        // ActivationClickListener follow the same in-app purchase flag.
        button.setText(this.appInfo.getIs_google_pay().booleanValue() ? "In-app purchase" : words.getReload_portal());
        this.btnReload.setOnClickListener(new ActivationClickListener(this, 1));
        Button button2 = (Button) inflate.findViewById(R.id.btn_exit);
        this.btnExit = button2;
        // The label matches the result the exit listener sends: exit when the trial has ended,
        // continue otherwise.
        button2.setText(this.appInfo.getIs_trialEnded().booleanValue() ? words.getExit() : words.getContinue());
        this.btnExit.setOnClickListener(new ActivationClickListener(this, 2));
        ((TextView) inflate.findViewById(R.id.str_scan_qr)).setText(words.getScan_code());
        ImageView imageView = (ImageView) inflate.findViewById(R.id.qr_code_imageview);
        // If createQrCode throws, only the bundled placeholder is loaded. Glide's own load
        // failures show the same drawable through error().
        try {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(DeviceUtils.createQrCode(DeviceUtils.getWebsiteUrl(getContext()))).placeholder(R.drawable.playlist_code)).error(R.drawable.playlist_code)).into(imageView);
            return inflate;
        } catch (Exception unused) {
            com.bumptech.glide.Glide.with(this).load(R.drawable.playlist_code).into(imageView);
            return inflate;
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onViewCreated(View view, Bundle bundle) {
        // The key listener goes on the dialog rather than the view; requireDialog() throws if no
        // dialog has been created.
        requireDialog().setOnKeyListener(new DialogKeyListener());
    }
}
