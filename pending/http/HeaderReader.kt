package http

import java.io.EOFException
import okhttp3.s_2
import streams.LineSource

class HeaderReader
constructor(private val source: LineSource) {
    // One budget for the whole header block: each line's length is taken off, so all headers
    // together stay within 256 KiB.
    private var headerLimit = HEADER_LIMIT.toLong()

    @Throws(EOFException::class)
    fun readHeaders(): s_2 {
        // parse the result headers until the first empty line
        val headers = s_2.a_2()
        var line: String
        while (true) {
            line = readLine()
            // An empty line ends the headers; EOF before it throws EOFException.
            if (line.isEmpty()) {
                break
            }
            headers.c(line)
        }
        return headers.e()
    }

    @Throws(EOFException::class)
    fun readLine(): String {
        // Only the remaining budget is passed on, so later lines get a smaller limit.
        val line = source.readLine(headerLimit)
        headerLimit -= line.length.toLong()
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024
    }
}
