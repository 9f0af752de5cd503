/*
 * Pairs each validity span with a private integer code from 0 to 4; separate from the models
 * Validity class.
 */
package mx.com.rallaren.selsator.enums

enum class Validity(private val value: Int)
{
    DEFAULT(0),
    UNAÑO(1),
    DOSAÑOS(2),
    TRESAÑOS(3),
    CUATROAÑOS(4);
}
