package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import callbacks.CropCallback;

/**
 * Holds the chip the core talks to during a reading and the callback of that reading.
 */
class UniversalDataTransceiver {

    CropCallback listener;

    IUniversalNfcTag nfcTag;

    /**
     * Afterwards both are null until the next reading sets them again.
     */
    void releaseTag() {
        listener = null;
        nfcTag = null;
    }
}
