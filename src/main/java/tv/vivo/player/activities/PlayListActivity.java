/*
 * Main screen. loadAppInfo posts this device's id to the panel, and showAppInfo stores the reply,
 * fills the playlist list and opens activation if the trial has ended. The dialogs it opens report
 * back through fragmentHost, which can call loadAppInfo again, as PanelCallback does after a save.
 * appInfo is the state they all share: it stays null until the first successful load, and show
 * opens no dialog until then.
 */
package tv.vivo.player.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.PanelApi;
import api.PanelRequest;
import app.setup.ActivationFragment;
import app.setup.AddPlaylistFragment;
import app.setup.ContactUsFragment;
import base.BaseActivity;
import iptv.vivo.btvprovivo.R;
import navigation.FragmentHost;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import storage.DataProvider;
import tv.vivo.player.gamelink.GameLinkBridge;
import tv.vivo.player.gamelink.GameLinkLogoRunnable;
import tv.vivo.player.models.ApiResponse;
import tv.vivo.player.models.AppInfoModel;
import ui.LogoView;
import utils.DeviceUtils;

/**
 * The start: loads this device's app info from the panel, lists its playlists, shows the games
 * page and opens the dialogs.
 */
public class PlayListActivity extends BaseActivity implements LogoView {
    public View loadingView;
    /**
     * Replaced on each successful load; list positions index into its url list.
     */
    public AppInfoModel appInfo;
    public ListView playlistView;
    public final FragmentHost fragmentHost = new FragmentHost(this);
    private ImageView logoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        loadingView = findViewById(R.id.loading_view);
        logoView = findViewById(R.id.logo);
        playlistView = findViewById(R.id.playlist_list);
        // A position maps to the url list because the adapter's names were built from it in the
        // same order.
        playlistView.setOnItemClickListener((parent, view, position, id) -> openAddPlaylist(appInfo.getUrlList().get(position), false));
        findViewById(R.id.btn_add_playlist).setOnClickListener(view -> openAddPlaylist(null, false));
        // The login button opens the same dialog, flagged for auto login.
        findViewById(R.id.btn_login).setOnClickListener(view -> openAddPlaylist(null, true));
        findViewById(R.id.btn_activation).setOnClickListener(view -> openActivation());
        findViewById(R.id.btn_contact).setOnClickListener(view -> show(new ContactUsFragment(), "contact"));
        WebView gamesView = findViewById(R.id.games_view);
        gamesView.getSettings().setJavaScriptEnabled(true);
        // With JavaScript on, the page can call the bridge's annotated methods through
        // window.GameLink.
        gamesView.addJavascriptInterface(new GameLinkBridge(this), "GameLink");
        // resolve lets panel.url redirect this page too.
        gamesView.loadUrl(PanelApi.resolve("https://panel.example/player/games"));
        loadAppInfo();
    }

    public void loadAppInfo() {
        // Shown first; both callback paths hide it again.
        loadingView.setVisibility(View.VISIBLE);
        JSONObject request = new JSONObject();
        try {
            request.put("device_id", PanelRequest.deviceId(DeviceUtils.getDeviceId(this)));
        } catch (JSONException ignored) {
        }
        // Same body form as every panel request: the JSON text, encoded, sent as the encoded
        // object's string.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), PanelRequest.encode(PanelRequest.text(request)).toString());
        PanelApi.create("https://panel.example/player/api/app/").getAppInfo(body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    showAppInfo(response.body().getJSON());
                } else {
                    // Sending a bad status through onFailure leaves one place that hides the
                    // loading view and reports the error.
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                loadingView.setVisibility(View.GONE);
                Toast.makeText(PlayListActivity.this, "Could not load the app info: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showAppInfo(JSONObject json) {
        DataProvider dataProvider = new DataProvider(this);
        dataProvider.setAppInfo(json.toString());
        // Read back through DataProvider, so appInfo is the Gson model of exactly what was stored.
        appInfo = dataProvider.getAppInfo();
        List<String> names = new ArrayList<>();
        for (AppInfoModel.UrlModel urlModel : appInfo.getUrlList()) {
            names.add(urlModel.getName());
        }
        // Built afresh on each load, in url-list order.
        playlistView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        loadingView.setVisibility(View.GONE);
        logoView.post(new GameLinkLogoRunnable(this));
        // A missing is_trial_ended key keeps the model's default of false.
        if (appInfo.getIs_trialEnded()) {
            openActivation();
        }
    }

    @Override
    public void refresh() {
        // The bundled logo stands in until a logo URL is known, and also when loading that URL
        // fails.
        Object logo = appInfo == null || appInfo.getLogo_url() == null ? R.drawable.logo : appInfo.getLogo_url();
        Glide.with(this).load(logo).error(R.drawable.logo).into(logoView);
    }

    private void openAddPlaylist(AppInfoModel.UrlModel urlModel, boolean isAutoLogin) {
        AddPlaylistFragment fragment = new AddPlaylistFragment();
        // The dialog reports its result to fragmentHost.
        fragment.listener = fragmentHost;
        fragment.urlModel = urlModel;
        fragment.isAutoLogin = isAutoLogin;
        show(fragment, "add_playlist");
    }

    /* Only its buttons close it: it is the gate of an ended trial. */
    private void openActivation() {
        ActivationFragment fragment = new ActivationFragment();
        fragment.navigator = fragmentHost;
        fragment.setCancelable(false);
        show(fragment, "activation");
    }

    /* The dialogs read the app info, so none opens before it has loaded. */
    private void show(DialogFragment fragment, String tag) {
        if (appInfo != null) {
            fragment.show(getSupportFragmentManager(), tag);
        }
    }
}
