/*
 * Gson model of one EPG listing that gives its end time in milliseconds.
 */
package tv.vivo.player.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A listing of an Xtream EPG table; stop_timestamp is in epoch seconds.
 */
public class CatchUpEpg implements Serializable {

    @SerializedName("stop_timestamp")
    private long stop_timestamp;

    /**
     * The listing's end, in epoch milliseconds.
     */
    public long getEndLocalTimeStamp() {
        // The long literal keeps the product in long arithmetic; 90 seconds gives 90000.
        return stop_timestamp * 1000L;
    }
}
