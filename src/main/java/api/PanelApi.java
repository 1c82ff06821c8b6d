/*
 * Declares the Retrofit calls the app makes to its panel and to an Xtream server's player_api.php,
 * and builds the clients for them. A caller passes a full base URL to create, which runs it
 * through resolve so that panel.url can redirect it. It then binds the interface with Gson parsing
 * and callbacks that run on the main thread. Every path is relative, so each call's address is
 * that base followed by its path.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tv.vivo.player.models.ApiResponse;
import tv.vivo.player.models.LoginResponse;

/**
 * The panel's service, and player_api.php of the Xtream servers that it lists. The system property
 * panel.url, where set, takes the place of the panel address that the code names.
 */
public interface PanelApi {
    String PANEL = "https://panel.example/";

    @POST("device_info")
    Call<ApiResponse> getAppInfo(@Body RequestBody body);

    @GET("dns_list")
    Call<ApiResponse> getDnsList();

    /**
     * Relative to the base given to create, so this reaches whatever server the caller's base
     * names; the credentials travel in the query string.
     */
    @GET("player_api.php")
    Call<LoginResponse> checkLogin(@Query("username") String username, @Query("password") String password);

    @POST("add_playlist")
    Call<ApiResponse> addPlaylist(@Body RequestBody body);

    @POST("free_trial")
    Call<ApiResponse> startFreeTrial(@Body RequestBody body);

    @POST("save_playlist")
    Call<ApiResponse> savePlaylist(@Body RequestBody body);

    @POST("purchase")
    Call<ApiResponse> reportPurchase(@Body RequestBody body);

    static String resolve(String url) {
        String panel = System.getProperty("panel.url");
        return panel != null && url.startsWith(PANEL) ? panel + url.substring(PANEL.length()) : url;
    }

    /* Callbacks run on the main thread: they touch views and show toasts. */
    static PanelApi create(String url) {
        Handler main = new Handler(Looper.getMainLooper());
        // Retrofit hands every callback to this executor, so main::post is what moves onResponse
        // and onFailure onto the main thread.
        return new Retrofit.Builder()
                .baseUrl(resolve(url))
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PanelApi.class);
    }
}
