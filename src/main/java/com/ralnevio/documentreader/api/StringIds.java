/*
 * Gives short names to the strings for the BLE and NFC prompts, the progress message and the
 * reading's outcome.
 */
package com.ralnevio.documentreader.api;

import mx.com.rallaren.selsator.jal.R;

/**
 * Strings of the reader's chip reading screen.
 */
public final class StringIds {
    /**
     * bleHelp is also the message of BleActivity's help dialog, so it is read beyond the chip
     * reading screen.
     */
    public static final int blePrompt = R.string.reader_ble_prompt,
                            bleSettingsButton = R.string.reader_ble_settings_button,
                            bleHelp = R.string.reader_ble_help,
                            nfcPrompt = R.string.reader_nfc_prompt,
                            processing = R.string.reader_processing,
                            readingFailed = R.string.reader_reading_failed,
                            readingSucceeded = R.string.reader_reading_succeeded;
}
