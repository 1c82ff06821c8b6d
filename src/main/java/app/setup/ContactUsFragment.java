/*
 * Builds a support dialog for four contact channels and the device MAC address; each channel has a
 * QR code of its link, an id and a button. onCreateView loads words and app info from
 * DataProvider, then getContactLink turns each button id into that channel's link, both for the QR
 * images and in the click handler. The fragment is its own click listener, so onClick tells the
 * close icon from the contact buttons by view id.
 */
package app.setup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import iptv.vivo.btvprovivo.R;

import storage.DataProvider;
import utils.DeviceUtils;
import tv.vivo.player.models.AppInfoModel;
import tv.vivo.player.models.WordModels;

/**
 * Shows QR codes and ids for the WhatsApp, Viber, Telegram and email contacts. A contact button
 * opens its link, and the close icon calls dismiss().
 */
public class ContactUsFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public AppCompatButton emailButton;
    public DataProvider dataProvider;
    public AppCompatButton telegramButton;
    public AppCompatButton viberButton;

    /**
     * Null until onCreateView loads it; getContactLink and onClick rely on it being loaded first.
     */
    public AppInfoModel appInfo;
    public WordModels words;
    public ImageView whatsappQr;
    public ImageView viberQr;
    public ImageView telegramQr;
    public ImageView emailQr;
    public AppCompatButton whatsappButton;

    /* Maps a contact button id to its link; WhatsApp is the fallback. */
    public final String getContactLink(int i) {
        // Ids are tested in order: email, telegram, viber. So R.id.btn_viber fails the first two
        // tests and returns the viber link. Each branch calls getContact_link() on the matching
        // info object, which must be non-null.
        return i != R.id.btn_email ? i != R.id.btn_telegram ? i != R.id.btn_viber ? this.appInfo.getWhatsappInfo().getContact_link() : this.appInfo.getViberInfo().getContact_link() : this.appInfo.getTelegramInfo().getContact_link() : this.appInfo.getEmailInfo().getContact_link();
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_contactus, viewGroup);
        this.dataProvider = new DataProvider(getContext());
        this.words = this.dataProvider.getWordModels();
        this.appInfo = this.dataProvider.getAppInfo();
        ((ImageView) inflate.findViewById(R.id.btn_close)).setOnClickListener(this);
        this.whatsappQr = (ImageView) inflate.findViewById(R.id.qr_code_whatsapp);
        // Each QR block catches failures from createQrCode or getContactLink, such as a null info
        // object, and then loads only that channel's bundled icon. Glide load errors show the same
        // icon through error().
        try {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(DeviceUtils.createQrCode(getContactLink(R.id.btn_whatsapp))).placeholder(R.drawable.whatsapp)).error(R.drawable.whatsapp)).into(this.whatsappQr);
        } catch (Exception unused) {
            com.bumptech.glide.Glide.with(this).load(R.drawable.whatsapp).into(this.whatsappQr);
        }
        this.viberQr = (ImageView) inflate.findViewById(R.id.qr_code_viber);
        try {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(DeviceUtils.createQrCode(getContactLink(R.id.btn_viber))).placeholder(R.drawable.viber)).error(R.drawable.viber)).into(this.viberQr);
        } catch (Exception unused2) {
            com.bumptech.glide.Glide.with(this).load(R.drawable.viber).into(this.viberQr);
        }
        this.telegramQr = (ImageView) inflate.findViewById(R.id.qr_code_telegram);
        try {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(DeviceUtils.createQrCode(getContactLink(R.id.btn_telegram))).placeholder(R.drawable.telelgram)).error(R.drawable.telelgram)).into(this.telegramQr);
        } catch (Exception unused3) {
            com.bumptech.glide.Glide.with(this).load(R.drawable.telelgram).into(this.telegramQr);
        }
        this.emailQr = (ImageView) inflate.findViewById(R.id.qr_code_email);
        try {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(DeviceUtils.createQrCode(getContactLink(R.id.btn_email))).placeholder(R.drawable.email)).error(R.drawable.email)).into(this.emailQr);
        } catch (Exception unused4) {
            com.bumptech.glide.Glide.with(this).load(R.drawable.email).into(this.emailQr);
        }
        ((TextView) inflate.findViewById(R.id.str_whatsapp)).setText(this.appInfo.getWhatsappInfo().getContact_id());
        ((TextView) inflate.findViewById(R.id.str_viber)).setText(this.appInfo.getViberInfo().getContact_id());
        ((TextView) inflate.findViewById(R.id.str_telegram)).setText(this.appInfo.getTelegramInfo().getContact_id());
        ((TextView) inflate.findViewById(R.id.str_email)).setText(this.appInfo.getEmailInfo().getContact_id());
        ((TextView) inflate.findViewById(R.id.txt_title)).setText("Suporte");
        ((TextView) inflate.findViewById(R.id.str_mac_address)).setText(this.words.getMac_address());
        ((TextView) inflate.findViewById(R.id.txt_mac_address)).setText(this.appInfo.getMacAddress());
        this.whatsappButton = (AppCompatButton) inflate.findViewById(R.id.btn_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.telegramButton = (AppCompatButton) inflate.findViewById(R.id.btn_telegram);
        this.telegramButton.setOnClickListener(this);
        this.viberButton = (AppCompatButton) inflate.findViewById(R.id.btn_viber);
        this.viberButton.setOnClickListener(this);
        this.emailButton = (AppCompatButton) inflate.findViewById(R.id.btn_email);
        this.emailButton.setOnClickListener(this);
        // When DeviceUtils asks to hide links, all four buttons are hidden, but the QR codes and
        // ids stay visible. Both branches return the same view.
        if (DeviceUtils.shouldHideLinks(getContext())) {
            this.whatsappButton.setVisibility(View.GONE);
            this.viberButton.setVisibility(View.GONE);
            this.telegramButton.setVisibility(View.GONE);
            this.emailButton.setVisibility(View.GONE);
            return inflate;
        }
        return inflate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any view other than the close icon counts as a contact button and opens its link. A
        // failure to start the activity, such as no app for the link, is swallowed and the dialog
        // stays open.
        if (view.getId() != R.id.btn_close) {
            int id = view.getId();
            try {
                getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getContactLink(id))));
                return;
            } catch (Exception unused) {
                return;
            }
        }
        dismiss();
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onViewCreated(View view, Bundle bundle) {
    }
}
