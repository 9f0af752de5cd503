/*
 * Declares one callback that receives a scan result as a string.
 */
package com.rallaren.cameralibrary.barcode

interface BarcodeResultListener {

	fun onResult(result: String)

}
