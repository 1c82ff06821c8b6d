/*
 * Gson maps a movie credit. The poster and backdrop paths are prefixed with the TMDB image base at
 * width 300, and the vote average string is parsed into a float rating that is also offered on a
 * five-point scale.
 */
package tv.vivo.player.models;

import com.google.gson.annotations.SerializedName;

import utils.DeviceUtils;

import java.io.Serializable;

public class CastMovieModel implements Serializable {
    @SerializedName("adult")
    private boolean adult;
    @SerializedName("backdrop_path")
    private String backdrop_path;
    @SerializedName("id")
    private String id;
    @SerializedName("original_title")
    private String original_title;
    @SerializedName("overview")
    private String overview;
    @SerializedName("poster_path")
    private String poster_path;
    @SerializedName("release_date")
    private String release_date;
    @SerializedName("title")
    private String title;
    @SerializedName("vote_average")
    private String vote_average;

    public String getId() {
        return this.id;
    }

    public String getPoster_path() {
        // A null poster_path is joined as the text "null", so this never returns null.
        return "https://image.tmdb.org/t/p/w300" + this.poster_path;
    }

    public float getRating() {
        return DeviceUtils.parseFloat(this.vote_average);
    }

    /**
     * Halves the rating: an average of 7.4 gives 3.7.
     */
    public float getRating_5based() {
        return getRating() / 2.0f;
    }

    public boolean get_Adult() {
        return this.adult;
    }

    public String get_Backdrop_path() {
        // Uses the same width-300 image base as the poster, with the same "null" text for a
        // missing path.
        return "https://image.tmdb.org/t/p/w300" + this.backdrop_path;
    }

    public String get_Original_title() {
        return this.original_title;
    }

    public String get_Overview() {
        return this.overview;
    }

    public String get_Release_date() {
        return this.release_date;
    }

    public String get_Title() {
        return this.title;
    }
}
