package com.ralnevio.documentreader.api;

/**
 * PACE settings of the chip reading in progress; NfcReadTask consumes them with its result.
 */
class PaceState {

    static class PaceSettings {
        int pwdManagementStatus;
    }

    /**
     * Volatile, so a value written on one thread is seen by readers on the others.
     */
    static volatile PaceSettings current;
}
