package com.rallaren.cameralibrary.barcode

/**
 * Implementations must accept null. BarcodeFragment still finishes its activity on a null scan.
 */
interface BarcodeCallback {
    fun onBarcodeScanned(barcode: g8.a_2?)
}
