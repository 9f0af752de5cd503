/*
 * Reads header lines from a BufferedSource up to the first empty line and builds OkHttp Headers
 * from them; all lines read by one instance share a 256 KiB limit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Headers.Builder.addLenient is internal to OkHttp

package http

import java.io.EOFException
import okhttp3.Headers
import okio.BufferedSource

class HeaderReader
constructor(private val source: BufferedSource) {
    private var headerLimit = HEADER_LIMIT.toLong()

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        // parse the result headers until the first empty line
        val headers = Headers.Builder()
        var line: String
        while (true) {
            line = readLine()
            if (line.isEmpty()) {
                break
            }
            headers.addLenient(line)
        }
        return headers.build()
    }

    @Throws(EOFException::class)
    fun readLine(): String {
        val line = source.readUtf8LineStrict(headerLimit)
        // A 100-character line leaves 262144 - 100 = 262044 for the lines after it; if a line's
        // newline is not found within what remains, readUtf8LineStrict throws EOFException.
        headerLimit -= line.length.toLong()
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024
    }
}
