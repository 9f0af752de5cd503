/*
 * Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScannerOptions: the formats to
 * look for, as ML Kit's format bits (16 data matrix, 256 QR code, ...).
 */
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {

    private final int formats;

    private BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    int getFormats() {
        return formats;
    }

    public static class Builder {

        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) {
                formats |= f;
            }
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
