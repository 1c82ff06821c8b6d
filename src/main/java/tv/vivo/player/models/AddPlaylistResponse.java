/*
 * Gson maps the reply to adding a playlist: the JSON "id" and "status" strings, with "id" returned
 * by getPlaylistId.
 */
package tv.vivo.player.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddPlaylistResponse implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("status")
    private String status;

    public String getPlaylistId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
