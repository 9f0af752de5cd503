/*
 * Pairs each QR kind with an integer code from 1 to 4, exposed as value.
 */
package mx.com.rallaren.selsator.enums

enum class QrType(val value: Int) {
    BASICO(1),
    DOBLECAPA(2),
    TARJETACIRCULACION(3),
    NFC(4);
}
