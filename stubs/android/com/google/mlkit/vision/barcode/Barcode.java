/*
 * Stand-in for ML Kit's com.google.mlkit.vision.barcode.Barcode: a code that ZXing decoded in a
 * frame, with the members the camera library reads.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

public class Barcode {

    private final Rect boundingBox;
    private final String rawValue;
    private final byte[] rawBytes;

    Barcode(Rect boundingBox, String rawValue, byte[] rawBytes) {
        this.boundingBox = boundingBox;
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }
}
