/*
 * Wraps an Android IsoDep tag connection as an NfcTransport and forwards connect, transceive,
 * close and isConnected to it. When connect, transceive or close fails, the IOException is first
 * reported to every registered listener and then rethrown. Instances come only from open(), which
 * returns null for a tag that lacks IsoDep support.
 */
package nfc.transport;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import nfc.NfcListener;
import nfc.NfcTransport;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IsoDepTransport implements NfcTransport {

    private List<NfcListener> listeners = new CopyOnWriteArrayList<>();
    private IsoDep isoDep;

    private IsoDepTransport(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    public static IsoDepTransport open(Tag tag) throws IOException {
        IsoDep iso = IsoDep.get(tag);
        if (iso == null)
            return null;
        else {
            // open connects and then closes before returning, so the new transport starts
            // disconnected and connect() must be called before transceive().
            iso.connect();
            iso.close();
            return new IsoDepTransport(iso);
        }
    }

    private void notifyError(IOException e) {
        for (NfcListener l : listeners) {
            l.onError(this, e);
        }
    }

    @Override
    public byte[] transceive(byte[] bytes) throws IOException {
        try {
            return isoDep.transceive(bytes);
        } catch (IOException e) {
            notifyError(e);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            isoDep.close();
        } catch (IOException e) {
            notifyError(e);
            throw e;
        }
    }

    @Override
    public void connect() throws IOException {
        try {
            isoDep.connect();
            // The timeout is in milliseconds and is set after each connect, because close resets
            // it to its default.
            isoDep.setTimeout(15000);
        } catch (IOException e) {
            notifyError(e);
            throw e;
        }
    }

    @Override
    public boolean isConnected() {
        return isoDep.isConnected();
    }
}
