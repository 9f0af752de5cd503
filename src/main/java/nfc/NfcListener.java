package nfc;

import java.io.IOException;

/**
 * Told of each I/O error of a transport before the error reaches its caller.
 */
public interface NfcListener {

    /**
     * The exception is still thrown to the caller; this only observes it first.
     */
    void onError(NfcTransport transport, IOException e);
}
