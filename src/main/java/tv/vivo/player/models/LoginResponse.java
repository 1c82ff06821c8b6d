/*
 * Gson model of the reply; user_info is null when the key is absent.
 */
package tv.vivo.player.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An Xtream server's player_api.php reply.
 */
public class LoginResponse implements Serializable {

    @SerializedName("user_info")
    private LoginModel user_info;

    public LoginModel getUser_info() {
        return user_info;
    }
}
