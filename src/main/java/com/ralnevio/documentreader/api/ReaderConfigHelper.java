package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.ble.BLEWrapper;

import logging.Logger2;

/**
 * Reads the reader's settings (DocumentReader's functionality flags) for the session and its
 * screens.
 */
class ReaderConfigHelper {

    static boolean isLegacyMode() {
        return DocumentReader.getInstance().getResultStorage().isLegacyMode();
    }

    static boolean isAutoCapture() {
        return DocumentReader.getInstance().getResultStorage().isAutoCapture();
    }

    /** In debug mode, logs which reader method is running. */
    static void traceCall() {
        if (!DocumentReader.getInstance().getResultStorage().isDebugMode()) return;
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length > 3) {
            Logger2.debug("Trace: " + stack[3].getClassName() + "." + stack[3].getMethodName());
        }
    }

    /** A BLE card reader is asked for (the torch and reader device) and its API is there. */
    static boolean isBleServiceRequired() {
        return hasBtDeviceApi() && hasBtDeviceApiClass();
    }

    static boolean hasBtDeviceApi() {
        return DocumentReader.getInstance().getResultStorage().isTorchEnabled();
    }

    static boolean hasBtDeviceApiClass() {
        return DocumentReader.getInstance().getResultStorage().isBleManagerAvailable();
    }

    static boolean isBleDeviceConnected(BLEWrapper bleWrapper) {
        return bleWrapper != null && bleWrapper.isConnected();
    }

    static boolean supportsBatteryLevel(BLEWrapper bleWrapper) {
        return bleWrapper != null && bleWrapper.isDeviceReady();
    }

    static int getOrientationMode() {
        return DocumentReader.getInstance().getResultStorage().getRotation();
    }

    /** Chip reading can be skipped unless it is required. */
    static boolean isSkipEnabled() {
        return !DocumentReader.getInstance().getResultStorage().isRfidRequired();
    }
}
