/*
 * Maps the integer camera-type codes passed to the camera activity onto named types; fromValue
 * turns 0 to 4 into a type and throws IllegalStateException otherwise.
 */
package com.rallaren.cameralibrary

enum class CameraType(private val value: Int) {
    FACE_SCANNER(0),
    BARCODE_SCANNER(1),
    DATAMATRIX_SCANNER(2),
    COSMO_BARCODE_SCANNER(3),
    PHOTO(4);

    companion object {
        fun fromValue(x: Int): CameraType {
            return when (x) {
                0 -> FACE_SCANNER
                1 -> BARCODE_SCANNER
                2 -> DATAMATRIX_SCANNER
                3 -> COSMO_BARCODE_SCANNER
                4 -> PHOTO
                else -> throw IllegalStateException()
            }
        }
    }

}
