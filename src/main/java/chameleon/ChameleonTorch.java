package chameleon;

import android.os.Handler;
import android.os.Looper;

import com.ralnevio.documentreader.api.internal.ledlights.IoControl;

import app.smartcard.CardReaderListener;

/**
 * The UV and IR lights of the reader device with its own camera (FocusAreaCalculator.isChameleon):
 * a flash sequence lights UV for two frames, then white, and tells the capture screen each step
 * as the BLE torch does.
 */
public class ChameleonTorch {

    /** Time the camera needs to take a frame under a new light. */
    private static final long STEP_MS = 150;
    private static final int FULL = 255;

    public static volatile boolean uvFlashing;
    public static volatile boolean irFlashing;

    /**
     * Bound to the main looper, so the listener steps run on the UI thread and release can cancel
     * them together.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** Lights off, ready for a sequence. */
    public static void prepare() {
        turnOffAll();
    }

    /**
     * With STEP_MS 150, UV goes on and onStartFlashing fires at 0 ms. onStartFlashingWithDelay
     * follows at 150, onStopBeforeFinishFlashing at 300, and UV off with onStopFlashingWithDelay
     * at 450.
     */
    public static void requestFlashing(CardReaderListener listener) {
        uvFlashing = true;
        IoControl.getInstance().enableUvLed(FULL);
        listener.onStartFlashing();
        handler.postDelayed(listener::onStartFlashingWithDelay, STEP_MS);
        handler.postDelayed(listener::onStopBeforeFinishFlashing, 2 * STEP_MS);
        handler.postDelayed(() -> {
            IoControl.getInstance().disableUvLed();
            uvFlashing = false;
            listener.onStopFlashingWithDelay();
        }, 3 * STEP_MS);
    }

    public static void turnOffAll() {
        IoControl.getInstance().disableUvLed();
        IoControl.getInstance().disableIrLed();
        uvFlashing = false;
        irFlashing = false;
    }

    /** Drops the steps of a sequence still running. */
    public static void release() {
        // A null token drops every pending post of this handler, whichever sequence posted it.
        handler.removeCallbacksAndMessages(null);
    }
}
