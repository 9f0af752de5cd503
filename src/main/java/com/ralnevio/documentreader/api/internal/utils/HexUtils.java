/*
 * Turns a byte array into uppercase hexadecimal text, two characters per byte. A null input
 * returns null and an empty input returns an empty string.
 */
package com.ralnevio.documentreader.api.internal.utils;

public class HexUtils {

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else {
            final char[] hexArray = "0123456789ABCDEF".toCharArray();
            char[] hexChars = new char[bytes.length * 2];
            for (int j = 0; j < bytes.length; j++) {
                // The mask turns a negative byte into 0..255 before indexing. Example: (byte)0xAF
                // is -81, becomes 175, and gives 'A' and 'F'.
                int v = bytes[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            return new String(hexChars);
        }
    }

}
