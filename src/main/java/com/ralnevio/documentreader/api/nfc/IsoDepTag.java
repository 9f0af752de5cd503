/*
 * Adapts an Android IsoDep tag to IUniversalNfcTag. connect opens the link unless it is already
 * open. sendApduCommand sends one raw APDU through transceive and logs the command, the reply in
 * hex and the elapsed milliseconds. The timeout methods pass straight through to the tag. I/O
 * failures are logged, not thrown.
 */
package com.ralnevio.documentreader.api.nfc;

import android.annotation.SuppressLint;
import android.nfc.tech.IsoDep;

import androidx.annotation.Keep;

import com.ralnevio.documentreader.api.internal.utils.HexUtils;

import java.io.IOException;

import logging.Logger2;

@SuppressLint("MissingPermission")
@Keep
public class IsoDepTag implements IUniversalNfcTag {

    private final IsoDep tag;

    public IsoDepTag(IsoDep tag) {
        this.tag = tag;
    }

    @Override
    public void connect() {
        Logger2.debug("Connect to IsoDep");

        if (tag.isConnected()) {
            return;
        }

        Logger2.debug("Try to connect to IsoDep");

        try {
            tag.connect();
        } catch (IOException ex) {
            Logger2.warn(ex);
        }
    }

    @Override
    public int getTransceiveTimeout() {
        return tag.getTimeout();
    }

    @Override
    public byte[] sendApduCommand(byte[] command) {
        Logger2.debug("APDU to TAG: " + HexUtils.toHexString(command));

        long start = System.currentTimeMillis();

        // Stays null if transceive throws, so the caller receives null rather than an exception
        // and has to check for it.
        byte[] response = null;
        try {
            response = tag.transceive(command);
        } catch (IOException e) {
            Logger2.error(e);
        }

        Logger2.debug("APDU to CORE (" + (System.currentTimeMillis() - start) + " ms): " + HexUtils.toHexString(response));

        return response;
    }

    @Override
    public void setTransceiveTimeout(int timeout) {
        Logger2.debug("Set timeout of transceive: " + timeout);
        tag.setTimeout(timeout);
    }
}
