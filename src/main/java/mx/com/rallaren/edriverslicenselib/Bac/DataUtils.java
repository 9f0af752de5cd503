package mx.com.rallaren.edriverslicenselib.Bac;

import com.ralnevio.documentreader.api.internal.utils.HexUtils;

/**
 * Converts key material between hex text and bytes.
 */
public class DataUtils {

    /**
     * Reads two hex digits per byte, in either case; null gives null.
     */
    public static byte[] hexTextToByteArray(String text) {
        if (text == null) {
            return null;
        }
        // An odd-length text drops its last digit; a pair that isn't hex makes parseInt throw
        // NumberFormatException.
        byte[] result = new byte[text.length() / 2];
        for (int i = 0; i < result.length; i++) {
            // Each pair is read as 0 to 255 and then cast, so "FF" gives 255, stored as the byte
            // -1.
            result[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    /**
     * Uppercase hex, two digits per byte.
     */
    public static String arrayToHexText(byte[] data) {
        return HexUtils.toHexString(data);
    }
}
