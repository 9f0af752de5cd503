/*
 * IOException whose message is always the fixed text "No connectivity exception".
 */
package mx.com.rallaren.selsator.webservice.exceptions

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String
        get() = "No connectivity exception"
}
