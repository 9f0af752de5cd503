package com.ralnevio.documentreader.api;

/**
 * The data a chip reading exchanges with the core: what went in and what came out.
 */
class RfidSessionData {
    /**
     * Both start null; this class only carries them.
     */
    public String input;
    public String output;
}
