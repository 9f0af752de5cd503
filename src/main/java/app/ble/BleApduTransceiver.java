package app.ble;

import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.internal.utils.HexUtils;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import java.lang.reflect.Array;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

/**
 * Sends APDU commands over BLE and blocks the caller until a reply arrives, cancel() is called, or
 * 15 seconds pass.
 */
public class BleApduTransceiver implements IUniversalNfcTag {

    private final BLEWrapper ble;
    private boolean cancelled = false;
    private CountDownLatch responseLatch = new CountDownLatch(1);

    public BleApduTransceiver(BLEWrapper ble) {
        this.ble = ble;
    }

    /**
     * Wakes a pending sendApduCommand, which then returns null. The flag stays set, so later
     * commands also return null until connect() clears it.
     */
    public void cancel(){
        cancelled = true;
        responseLatch.countDown();
    }

    /** Drops the command in progress and gets ready for the next card. */
    public void restart() {
        cancel();
        connect();
    }

    @Override
    public void connect() {
        cancelled = false;
    }

    @Override
    public int getTransceiveTimeout() {
        return 0;
    }

    @Override
    public byte[] sendApduCommand(byte[] bytes) {
        Logger2.debug("Command to BLE: " + HexUtils.toHexString(bytes));
        if (cancelled) return null;
        // This creates byte[1][], so slot 0 starts as null.
        // That null is what gets returned when ble is null or no reply arrives in time.
        final byte[][] responseHolder = (byte[][]) Array.newInstance(byte[].class, 1);
        long start = System.currentTimeMillis();
        if (ble == null) return responseHolder[0];
        {
            // Each command gets a fresh latch, so a countdown from an earlier command does not
            // release this wait.
            responseLatch = new CountDownLatch(1);
            ble.transmitApdu(bytes, apdu -> {
                Logger2.debug("Response from BLE: " + HexUtils.toHexString(apdu));
                responseHolder[0] = apdu;
                ble.removeApduListener();
                responseLatch.countDown();
            });
        }
        // Wait up to 15 seconds for the response or a cancellation.
        try {
            // The await result is not checked, so a timeout falls through and returns whatever
            // slot 0 holds. An interrupt is logged and not rethrown.
            responseLatch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger2.error(e);
        }
        long time = System.currentTimeMillis() - start;
        Logger2.debug("APDU to CORE (" + time + " ms): " + HexUtils.toHexString(responseHolder[0]));
        return cancelled ? null : responseHolder[0];
    }

    @Override
    public void setTransceiveTimeout(int i) {

    }
}
