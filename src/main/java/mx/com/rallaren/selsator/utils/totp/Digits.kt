/*
 * Each value is ten raised to its digit count: 10^6, 10^7, 10^8.
 */
package mx.com.rallaren.selsator.utils.totp

enum class Digits(val value:Int) {
    SIX(1000000),
    SEVEN(10000000),
    EIGHT(100000000)
}
