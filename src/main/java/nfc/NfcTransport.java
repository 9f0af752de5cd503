package nfc;

import java.io.IOException;

/**
 * A connection to a contactless card that exchanges APDUs.
 */
public interface NfcTransport {

    void connect() throws IOException;

    /**
     * Exchanges one APDU: the command bytes go out, the card's response bytes come back.
     */
    byte[] transceive(byte[] bytes) throws IOException;

    void close() throws IOException;

    boolean isConnected();
}
