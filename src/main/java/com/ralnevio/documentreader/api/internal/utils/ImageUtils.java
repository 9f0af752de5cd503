/*
 * Static helpers for converting bitmaps to raw or Base64 bytes, joining byte arrays, encoding a
 * long as bytes, and moving a rectangle between the coordinate spaces of two views. The methods
 * share no state.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import logging.Logger2;
import regula.scan.settings.CameraSettings;

public class ImageUtils {
    /**
     * Returns a followed by b. A null argument makes write throw a NullPointerException, which is
     * not caught here because only IOException is handled.
     */
    public static byte[] concat(final byte[] a, final byte[] b) {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(a);
            outputStream.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputStream.toByteArray();
    }

    /**
     * Returns raw pixels with no header, converted to ARGB_8888 so every pixel takes 4 bytes
     * whatever the source config. A null bitmap returns null.
     */
    public static byte[] bitmapToBytes(Bitmap b) {
        if (b == null) return null;

        Bitmap bmp;
        if (b.getConfig() != Bitmap.Config.ARGB_8888) {
            bmp = b.copy(Bitmap.Config.ARGB_8888, false);
        } else {
            bmp = b;
        }
        // sized from the converted bitmap, which may need more bytes than the source
        ByteBuffer buffer = ByteBuffer.allocate(bmp.getByteCount());
        bmp.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * Shifts the rectangle by the difference between the two views' screen positions. With
     * isBottom the vertical shift aligns their bottom edges. Example: from at y=100 with height 50
     * and to at y=0 with height 300 give iy=100 normally and 150-300=-150 with isBottom.
     */
    public static Rect offsetRectBetweenViews(Rect rectToOffset, View from, View to, boolean isBottom) {
        int ix = 0, iy = 0;
        int[] fromLocation = new int[2];
        int[] toLocation = new int[2];
        from.getLocationOnScreen(fromLocation);
        to.getLocationOnScreen(toLocation);
        ix = fromLocation[0] - toLocation[0];
        iy = fromLocation[1] - toLocation[1];
        if (isBottom) {
            iy = (fromLocation[1] + from.getMeasuredHeight()) - (toLocation[1] + to.getMeasuredHeight());
        }
        return new Rect(rectToOffset.left + ix, rectToOffset.top + iy, rectToOffset.right + ix, rectToOffset.bottom + iy);
    }

    /**
     * Big-endian order, most significant byte first. Example: 1 gives seven zero bytes followed by
     * 1.
     */
    public static byte[] longToBytes(long x) {
        byte[] result = new byte[8];
        result[0] = (byte) ((x >> 56) & 0xFF);
        result[1] = (byte) ((x >> 48) & 0xFF);
        result[2] = (byte) ((x >> 40) & 0xFF);
        result[3] = (byte) ((x >> 32) & 0xFF);
        result[4] = (byte) ((x >> 24) & 0xFF);
        result[5] = (byte) ((x >> 16) & 0xFF);
        result[6] = (byte) ((x >> 8) & 0xFF);
        result[7] = (byte) ((x) & 0xFF);
        return result;
    }

    /**
     * Encodes the bitmap as PNG and then as Base64 with no padding and no line breaks. Any
     * exception, including one from a null bitmap, is logged and the method returns null.
     */
    public static String bitmapToBase64Png(Bitmap bitmap, CameraSettings cameraSettings) {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        String result = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(compressFormat, 100, stream);
            result = Base64.encodeToString(stream.toByteArray(), Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return result;

    }
}
