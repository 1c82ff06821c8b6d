/*
 * Device helpers used by the screens: the website address from resources, whether an app can open
 * it, QR bitmaps, the id sent to the panel, and lenient float parsing.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.UUID;

import iptv.vivo.btvprovivo.R;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getWebsiteUrl(Context context) {
        return context.getString(R.string.website_url);
    }

    /* Links are hidden where no app can open a web address, as on a TV without a browser. */
    public static boolean shouldHideLinks(Context context) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(getWebsiteUrl(context)));
        return view.resolveActivity(context.getPackageManager()) == null;
    }

    public static Bitmap createQrCode(String text) throws WriterException {
        // QRCodeWriter renders at least the requested 256 by 256, so the real size is read from
        // the matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: pixel (2, 1) of a 256-wide matrix lands at index
                // 258.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /* The id the panel keys this device by: ANDROID_ID, or an id made once and kept where there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is used whenever the platform gives one.
        if (id != null) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = preferences.getString("device_id", null);
        if (id == null) {
            // Made and stored only once, so later calls return the same id until the app's data is
            // cleared.
            id = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /* A missing or non-numeric value gives 0. */
    public static float parseFloat(String value) {
        try {
            // "2.5" gives 2.5, and "abc" gives 0.
            return Float.parseFloat(value);
        } catch (NullPointerException | NumberFormatException e) {
            return 0f;
        }
    }
}
