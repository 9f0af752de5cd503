package com.ralnevio.documentreader.api;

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
}
