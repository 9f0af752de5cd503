/*
 * Pairs each procedure kind with an integer code from 0 to 4, exposed as value.
 */
package mx.com.rallaren.selsator.enums

enum class ProcedureType(val value: Int) {
    DEFAULT(0),
    NUEVA(1),
    DUPLICADO(2),
    CERTIFICACION(3),
    RENOVACION(4);
}
