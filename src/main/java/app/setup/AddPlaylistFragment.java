/*
 * Builds the dialog for adding or editing a playlist in M3U or Xtream form, or a reduced login
 * form when isAutoLogin is set. onCreateView finds every view, prefills fields from urlModel when
 * editing, and attaches AddPlaylistClickListener modes 0 to 3 plus a FreeTrialClick. It then
 * applies a mode through setCredentialsMode. On a later click the listener reads the public
 * fields, the flags and listener directly; a save reaches the host through listener.
 */
package app.setup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import iptv.vivo.btvprovivo.R;

import max.login.FreeTrialClick;

import navigation.FragmentHost;
import storage.DataProvider;
import tv.vivo.player.components.SwitchButton;
import tv.vivo.player.models.AppInfoModel;
import tv.vivo.player.models.WordModels;

public class AddPlaylistFragment extends androidx.fragment.app.DialogFragment {
    public LinearLayout credentialsLayout;
    public EditText nameField;
    public EditText urlField;
    public EditText usernameField;
    public EditText passwordField;
    public AppCompatButton saveButton;
    public SwitchButton m3uSwitch;
    public SwitchButton xtreamSwitch;
    /**
     * Not assigned in this class; when it is null, AddPlaylistClickListener skips the panel
     * request but still dismisses.
     */
    public FragmentHost listener;
    /**
     * Non-null means edit mode: the title and button use the edit and save words, name and URL are
     * prefilled, and its list id goes with the save.
     */
    public AppInfoModel.UrlModel urlModel;
    public View rootView;
    /**
     * Set urlModel and isAutoLogin before onCreateView runs, because it reads them only once.
     */
    public boolean isM3uMode = true;
    public boolean isAutoLogin = false;

    /**
     * Keeps the two switches mutually exclusive and shows credentials only in Xtream mode.
     * The switches and layout must already be found, so call this
     * only after onCreateView has assigned them.
     */
    public final void setCredentialsMode(boolean m3uMode) {
        this.isM3uMode = m3uMode;
        this.m3uSwitch.setSelected(m3uMode);
        this.xtreamSwitch.setSelected(!this.isM3uMode);
        // GONE rather than INVISIBLE, so in M3U mode the credentials block takes no space.
        this.credentialsLayout.setVisibility(this.isM3uMode ? View.GONE : View.VISIBLE);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final WordModels words = new DataProvider(getContext()).getWordModels();
        View inflate = layoutInflater.inflate(R.layout.fragment_add_playlist, viewGroup);
        this.rootView = inflate;
        ((TextView) inflate.findViewById(R.id.txt_title)).setText(this.urlModel != null ? words.getStr_edit_playlist() : words.getAdd_playlist());
        ((ImageView) this.rootView.findViewById(R.id.btn_close)).setOnClickListener(new AddPlaylistClickListener(this, 0));
        EditText editText = (EditText) this.rootView.findViewById(R.id.txt_playlist_name);
        this.nameField = editText;
        // The name field takes focus first; the auto-login branch later moves focus to the
        // username field.
        editText.requestFocus();
        this.urlField = (EditText) this.rootView.findViewById(R.id.txt_url);
        this.usernameField = (EditText) this.rootView.findViewById(R.id.txt_username);
        this.passwordField = (EditText) this.rootView.findViewById(R.id.txt_password);
        // One tvkeyboard instance serves both credential fields.
        tvkeyboard keyListener = new tvkeyboard();
        this.usernameField.setOnKeyListener(keyListener);
        this.passwordField.setOnKeyListener(keyListener);
        // Only name and URL are prefilled; no username or password comes from urlModel.
        if (this.urlModel != null) {
            this.nameField.setText(this.urlModel.getName());
            this.urlField.setText(this.urlModel.getUrl());
        }
        AppCompatButton appCompatButton = (AppCompatButton) this.rootView.findViewById(R.id.btn_playlist);
        this.saveButton = appCompatButton;
        appCompatButton.setText(this.urlModel != null ? words.getSave() : words.getAdd_playlist());
        this.saveButton.setOnClickListener(new AddPlaylistClickListener(this, 1));
        this.rootView.findViewById(R.id.btn_open_website).setOnClickListener(new FreeTrialClick(this));
        this.m3uSwitch = (SwitchButton) this.rootView.findViewById(R.id.btn_m3u);
        this.m3uSwitch.setOnClickListener(new AddPlaylistClickListener(this, 2));
        this.xtreamSwitch = (SwitchButton) this.rootView.findViewById(R.id.btn_xtream);
        this.xtreamSwitch.setOnClickListener(new AddPlaylistClickListener(this, 3));
        this.credentialsLayout = (LinearLayout) this.rootView.findViewById(R.id.user_credentials_lay);
        // Auto-login forces Xtream mode, hides the type switch and the name and URL rows, and puts
        // fixed values into the hidden name and URL fields. Titles, labels and hints use fixed
        // Portuguese strings instead of WordModels.
        if (this.isAutoLogin) {
            setCredentialsMode(false);
            this.rootView.findViewById(R.id.options_lay).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.str_name).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.str_url).setVisibility(View.GONE);
            this.nameField.setText("Login");
            this.nameField.setVisibility(View.GONE);
            this.urlField.setText("https://autologin.local");
            this.urlField.setVisibility(View.GONE);
            ((TextView) this.rootView.findViewById(R.id.txt_title)).setText("ENTRAR COM USUÁRIO E SENHA");
            this.saveButton.setText("ENTRAR");
            // Only auto-login makes the website button visible here; otherwise the layout's own
            // visibility is kept.
            this.rootView.findViewById(R.id.btn_open_website).setVisibility(View.VISIBLE);
            ((TextView) this.rootView.findViewById(R.id.str_username)).setText("USUÁRIO");
            ((TextView) this.rootView.findViewById(R.id.str_password)).setText("SENHA");
            this.usernameField.setHint("Digite seu usuário");
            this.usernameField.requestFocus();
            this.passwordField.setHint("Digite sua senha");
        } else {
            // Without auto-login the dialog opens in M3U mode with the credentials hidden.
            setCredentialsMode(true);
        }
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.logo);
        // The logo view is optional in the layout; without it nothing is loaded.
        if (imageView != null) {
            try {
                Context context = getContext();
                AppInfoModel appInfo = new DataProvider(context).getAppInfo();
                Object logoUrl;
                // Falls back to the bundled logo when app info or its logo URL is null. Glide
                // shows that drawable while loading and on error, and any Throwable here is
                // ignored, so the view is returned even if the logo fails.
                if (appInfo == null || (logoUrl = appInfo.getLogo_url()) == null) {
                    logoUrl = R.drawable.logo;
                }
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(logoUrl).placeholder(R.drawable.logo)).error(R.drawable.logo)).into(imageView);
            } catch (Throwable th) {
            }
        }
        return this.rootView;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onViewCreated(View view, Bundle bundle) {
    }
}
