package com.ralnevio.documentreader.api.nfc;

/**
 * A contactless chip the reader sends APDUs to: the phone's NFC (IsoDepTag) or a BLE card reader.
 */
public interface IUniversalNfcTag {

    void connect();

    int getTransceiveTimeout();

    void setTransceiveTimeout(int timeout);

    /**
     * Sends one command APDU and returns the bytes the chip answers.
     */
    byte[] sendApduCommand(byte[] command);
}
