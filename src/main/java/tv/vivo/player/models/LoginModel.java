/*
 * Gson model of the user_info object. Both fields stay strings, so callers compare text and get
 * null for an absent key.
 */
package tv.vivo.player.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user_info of a player_api.php reply: auth is "1" for a known user.
 */
public class LoginModel implements Serializable {

    @SerializedName("auth")
    private String auth;

    @SerializedName("status")
    private String status;

    public String getAuth() {
        return auth;
    }

    public String getStatus() {
        return status;
    }
}
