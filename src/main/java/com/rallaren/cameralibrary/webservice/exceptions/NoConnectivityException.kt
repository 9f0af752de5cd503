/*
 * Reports a missing network connection as an IOException with a fixed message.
 */
package com.rallaren.cameralibrary.webservice.exceptions

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String
        get() {
            return "No connectivity exception"
        }
}
