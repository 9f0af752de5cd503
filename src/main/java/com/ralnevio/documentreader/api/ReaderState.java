package com.ralnevio.documentreader.api;

/**
 * Reader-wide flags shared between the session and its screens.
 */
class ReaderState {
    /**
     * Static and volatile: one value for the whole process, seen by every thread.
     */
    static volatile boolean interruptRequested;
    static volatile boolean nfcReadFailed;
}
