/*
 * Pairs each gender constant with a fixed integer code, exposed as value.
 */
package mx.com.rallaren.selsator.enums

enum class Gender(val value: Int) {
    MASCULINO(1),
    FEMENINO(2);
}
