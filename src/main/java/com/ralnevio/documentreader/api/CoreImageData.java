package com.ralnevio.documentreader.api;

/**
 * One raw image handed to the recognition core, with its geometry and light.
 */
class CoreImageData {
    /**
     * Held by reference, so later changes to the array reach every holder of this object.
     */
    public byte[] imgBytes;
    public int width;
    public int height;
    public int pageIndex;
    public int light;
    public int type;
    public double exposure;
    public int iso;
    public double exposureTime;
}
