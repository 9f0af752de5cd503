package com.ralnevio.documentreader.api;

/**
 * A capability flag the reader asks before it is ready.
 */
interface FlagHolder {
    /**
     * Asked before the reader counts as ready; false holds it back.
     */
    boolean isAvailable();
}
