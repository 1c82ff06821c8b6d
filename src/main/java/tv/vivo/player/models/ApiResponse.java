/*
 * Gson maps a response whose "data" string getJSON unpacks into a JSONObject; empty or null data,
 * or text that is not valid JSON, gives an empty JSONObject.
 */
package tv.vivo.player.models;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public JSONObject getJSON() {
        if (data != null && !data.isEmpty()) {
            // The last two characters are looked up in the alphabet string to give a start index
            // and a length. That many characters are cut from the rest of the text at the start
            // index, and the remainder is Base64-decoded. For example, the suffix "cb" gives 2 and
            // 1, which removes one character at position 2.
            char dataCaract_1 = data.charAt(data.length() - 2);
            char dataCaract_2 = data.charAt(data.length() - 1);
            int indexCaract_1 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".indexOf(dataCaract_1);
            int indexCaract_2 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".indexOf(dataCaract_2);
            String dataSemFinal = data.substring(0, data.length() - 2);
            byte[] byteData = Base64.decode(dataSemFinal.substring(0, indexCaract_1) + dataSemFinal.substring(indexCaract_1 + indexCaract_2), Base64.DEFAULT);
            String finalData = new String(byteData);
            // Only JSONException is caught. A one-character data string, or a suffix character
            // outside the alphabet (index -1), makes charAt or substring throw to the caller.
            try {
                return new JSONObject(finalData);
            } catch (JSONException e1) {
                e1.printStackTrace();
                return new JSONObject();
            }
        } else {
            return new JSONObject();
        }
    }
}
