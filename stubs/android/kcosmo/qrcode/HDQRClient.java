/*
 * Stand-in for the HD-QR ("Cosmo") decoder SDK, which no registry serves. Plain: it takes each
 * code's payload as it stands (no vendor decryption) and answers the codes' texts in order.
 */
package kcosmo.qrcode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class HDQRClient {

    private final String keysJson;

    public HDQRClient(String keysJson) {
        this.keysJson = keysJson;
    }

    public Object decode2(ArrayList<byte[]> qrCodes) {
        List<String> texts = new ArrayList<>();
        for (byte[] code : qrCodes) {
            texts.add(new String(code, StandardCharsets.UTF_8));
        }
        return texts;
    }
}
