/*
 * Unit tests of JSON models read with Gson and of the panel request helper, with no servers or
 * activity. They pin down the derived getters: the next four EPG listings, the 5-based rating and
 * full TMDB image URLs, category defaults, and decoding of panel data that PanelRequest encodes.
 */
package tv.vivo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import api.PanelRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.vivo.player.models.AddPlaylistResponse;
import tv.vivo.player.models.ApiResponse;
import tv.vivo.player.models.CastMovieModel;
import tv.vivo.player.models.CatchUpEpg;
import tv.vivo.player.models.CatchUpEpgResponse;
import tv.vivo.player.models.CategoryModel;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    private final Gson gson = new Gson();

    @Test
    public void next4ProgramsSkipsEndedListingsAndStopsAtFour() {
        // Times are in seconds, like stop_timestamp. The listings end one minute before now and
        // then one to five minutes after it.
        long now = System.currentTimeMillis() / 1000;
        StringBuilder json = new StringBuilder("{\"epg_listings\":[");
        long[] stops = {now - 60, now + 60, now + 120, now + 180, now + 240, now + 300};
        for (int i = 0; i < stops.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"stop_timestamp\":\"").append(stops[i]).append("\"}");
        }
        List<CatchUpEpg> next = gson.fromJson(json + "]}", CatchUpEpgResponse.class).getNext4Programs();
        List<Long> ends = new ArrayList<>();
        next.forEach(listing -> ends.add(listing.getEndLocalTimeStamp()));
        // The listing that already ended is skipped, and the fifth future listing falls beyond the
        // four kept. End times come back in milliseconds: for example, now + 60 seconds gives (now
        // + 60) * 1000.
        assertEquals(List.of(stops[1] * 1000, stops[2] * 1000, stops[3] * 1000, stops[4] * 1000), ends);
    }

    @Test
    public void castMovieRatingsAndImages() {
        CastMovieModel movie = gson.fromJson("{\"vote_average\":\"7.4\",\"poster_path\":\"/p.jpg\",\"backdrop_path\":\"/b.jpg\"}", CastMovieModel.class);
        // A vote_average of 7.4 out of 10, halved, gives 3.7 on the 5-based scale.
        assertEquals(3.7f, movie.getRating_5based(), 0.001f);
        assertEquals("https://image.tmdb.org/t/p/w300/p.jpg", movie.getPoster_path());
        assertEquals("https://image.tmdb.org/t/p/w300/b.jpg", movie.get_Backdrop_path());
        // A missing or non-numeric vote_average gives a rating of 0 rather than an exception.
        assertEquals(0f, gson.fromJson("{}", CastMovieModel.class).getRating(), 0f);
        assertEquals(0f, gson.fromJson("{\"vote_average\":\"n/a\"}", CastMovieModel.class).getRating(), 0f);
    }

    @Test
    public void categoryFieldsComeFromJsonAndTheDefaultsStand() {
        CategoryModel category = gson.fromJson("{\"category_id\":\"12\",\"category_name\":\"Sports\"}", CategoryModel.class);
        assertEquals("12", category.getId());
        assertEquals("Sports", category.getName());
        CategoryModel fresh = new CategoryModel();
        // A category built directly, not from JSON, has the type "new" and is not hidden.
        assertEquals("new", fresh.getType());
        assertFalse(fresh.isHidden());
    }

    @Test
    public void panelDataDecodesWhatTheRequestHelperEncodes() throws Exception {
        JSONObject sent = new JSONObject().put("status", "success").put("id", "42").put("name", "Sala de estar ção");
        // The round trip is repeated 50 times, and each pass must decode to the same JSON text,
        // including the non-ASCII name.
        for (int i = 0; i < 50; i++) {
            // text() and then encode() produce JSON that Gson reads as an ApiResponse. Its
            // getJSON() must give back the sent object.
            ApiResponse reply = gson.fromJson(PanelRequest.encode(PanelRequest.text(sent)).toString(), ApiResponse.class);
            assertEquals(sent.toString(), reply.getJSON().toString());
            AddPlaylistResponse added = gson.fromJson(reply.getJSON().toString(), AddPlaylistResponse.class);
            assertEquals("42", added.getPlaylistId());
        }
        // An empty data string must decode to an empty object rather than fail.
        assertEquals(0, gson.fromJson("{\"data\":\"\"}", ApiResponse.class).getJSON().length());
    }
}
