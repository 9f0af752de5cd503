/*
 * Gives each notification kind an integer code from 0 to 10, kept in a private property callers
 * cannot read.
 */
package mx.com.rallaren.selsator.enums

enum class NotificationsType (private val type:Int){

    DEFAULT(0),
    LICENSE_NEXT_TO_EXPIRED(1),
    LICENSE_EXPIRED(2),
    LICENSE_ENROLLMENT_FAILED(3),
    LICENSE_CHANGE_STATUS(4),
    INFRACTION_REGISTERED(5),
    INFRACTION_PAID(6),
    ENVIROMENTAL_CONTINGENCY(7),
    INFORMATION(8),
    DOCUMENTEXAMPLE(9),
    HAPYPATH(10);
}
