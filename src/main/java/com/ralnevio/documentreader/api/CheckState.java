package com.ralnevio.documentreader.api;

/**
 * A check the reader must pass before it is ready, such as its licence check.
 */
interface CheckState {
    /**
     * True once the check has passed and the reader may go on.
     */
    boolean isAvailable();
}
