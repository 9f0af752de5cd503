package com.ralnevio.documentreader.api.internal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.Keep;

import java.io.ByteArrayOutputStream;

/**
 * Holds encoded image bytes in data; the decoded bitmap is cached after the first getBitmap call.
 */
public abstract class DocReaderBitmap {

    @Keep
    protected byte[] data;

    private Bitmap cachedBitmap;

    /**
     * Decode image data and return bitmap.
     * @return Bitmap object. Returns null if image data is empty or null.
     */
    public Bitmap getBitmap() {
        // First call decodes data directly, since no cached bitmap exists yet; later calls return
        // the same object. A null result is not cached, so decoding is retried.
        if (cachedBitmap == null) {
            cachedBitmap = reencodeBitmap(Bitmap.CompressFormat.JPEG, 100);
        }
        return cachedBitmap;
    }

    /***
     * Reencode the cached bitmap in desired compression format and return it as new object.
     * Without a cached bitmap the raw image data is decoded.
     * @param format Format to encode bitmap into (I.e. Bitmap.CompressFormat.PNG or Bitmap.CompressFormat.JPEG)
     * @param quality Quality 0-100 (Where 0 is the lowest quality and 100 the best quality)
     * @return Bitmap object. Returns null if there is no cached bitmap and image data is empty or null.
     */
    public Bitmap reencodeBitmap(Bitmap.CompressFormat format, int quality) {
        // With a cache, the result is compressed and decoded again, so a lossy format and low
        // quality lose detail each time; the cache itself is not replaced.
        if (cachedBitmap != null) {
            final ByteArrayOutputStream blob = new ByteArrayOutputStream();
            cachedBitmap.compress(format, quality, blob);
            byte[] result = blob.toByteArray();
            return BitmapFactory.decodeByteArray(result, 0, result.length);
        } else if (data != null && data.length > 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {
            return null;
        }
    }

    /**
     * Encode bitmap data to base64 String.
     * @return Base64 String. Returns null if image data is empty or null.
     */
    public String getBase64() {
        if (data != null && data.length > 0) {
            // NO_WRAP gives one line without line breaks.
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } else {
            return null;
        }
    }
}
