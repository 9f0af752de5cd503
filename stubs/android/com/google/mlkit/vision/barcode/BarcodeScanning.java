/*
 * Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning.
 */
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
