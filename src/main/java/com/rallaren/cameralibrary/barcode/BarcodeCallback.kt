/*
 * Delivers a scan result to a listener; the barcode may be null.
 */
package com.rallaren.cameralibrary.barcode

import com.google.mlkit.vision.barcode.Barcode

interface BarcodeCallback {
    fun onBarcodeScanned(barcode: Barcode?)
}
