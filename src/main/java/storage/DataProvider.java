/*
 * Stores the panel's app info as raw JSON in private shared preferences and parses it back with
 * Gson on every read.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import tv.vivo.player.models.AppInfoModel;
import tv.vivo.player.models.WordModels;

/**
 * Keeps the panel's app info of this device, and gives the words the screens show.
 */
public class DataProvider {
    private static final String APP_INFO = "app_info";
    private final SharedPreferences preferences;

    public DataProvider(Context context) {
        this.preferences = context.getSharedPreferences("data_provider", Context.MODE_PRIVATE);
    }

    public void setAppInfo(String json) {
        // apply writes to disk later but updates the in-memory copy at once, so a getAppInfo call
        // right after sees the new JSON.
        preferences.edit().putString(APP_INFO, json).apply();
    }

    /* Null until the panel's app info has been loaded once. */
    public AppInfoModel getAppInfo() {
        String json = preferences.getString(APP_INFO, null);
        return json == null ? null : new Gson().fromJson(json, AppInfoModel.class);
    }

    public WordModels getWordModels() {
        // Returns a fresh instance of the fixed defaults on each call.
        return new WordModels();
    }
}
