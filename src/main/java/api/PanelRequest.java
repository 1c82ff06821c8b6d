/*
 * Turns a request's JSON into the body the panel expects. Callers build a JSONObject, pass it
 * through text and then encode, and send the returned object's string as the body. One shared
 * Random supplies the filler, so repeated calls with the same JSON usually give different bodies.
 */
package api;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's panel request helper: the device id as sent, the JSON text, and the request body in
 * the form the panel reads (ApiResponse.getJSON undone).
 */
public final class PanelRequest {
    private static final String MARKS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private static final Random RANDOM = new Random();

    private PanelRequest() {
    }

    public static String deviceId(String deviceId) {
        // Trimmed so that whitespace around the id never reaches the panel.
        return deviceId.trim();
    }

    public static String text(JSONObject json) {
        return json.toString();
    }

    /* A data field: the text's Base64 with a span of filler inserted, then the span's start and length as two marks. */
    public static JSONObject encode(String text) {
        String base64 = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // start runs from 0 to min(length, 61), so it is both a valid cut in the Base64 and an
        // index into MARKS. For example, with 12 Base64 characters, start 3 and length 2, data is
        // the first 3 characters, 2 filler marks, the other 9 characters, then d and c.
        int start = RANDOM.nextInt(Math.min(base64.length(), MARKS.length() - 1) + 1);
        int length = RANDOM.nextInt(MARKS.length());
        StringBuilder filler = new StringBuilder();
        for (int i = 0; i < length; i++) {
            filler.append(MARKS.charAt(RANDOM.nextInt(MARKS.length())));
        }
        String data = base64.substring(0, start) + filler + base64.substring(start) + MARKS.charAt(start) + MARKS.charAt(length);
        JSONObject body = new JSONObject();
        try {
            body.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return body;
    }
}
