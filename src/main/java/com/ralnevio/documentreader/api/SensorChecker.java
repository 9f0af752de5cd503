package com.ralnevio.documentreader.api;

/**
 * Holds whether the reader's recognition core has been loaded; it starts unloaded.
 */
class SensorChecker implements FlagHolder {

    /**
     * False by default, so the reader reports the core unavailable until something sets it.
     */
    boolean loaded;

    @Override
    public boolean isAvailable() {
        return loaded;
    }
}
