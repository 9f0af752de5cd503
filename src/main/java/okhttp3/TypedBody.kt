package okhttp3

import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.internal.checkOffsetAndCount
import okio.BufferedSink
import okio.ByteString

/**
 * A request body described by its media type, its byte length and a writer that copies the bytes
 * to a sink.
 */
abstract class TypedBody {
    /** Returns the Content-Type header for this body.  */
    abstract fun contentType(): MediaType?

    /**
     * Returns the number of bytes that will be written to `sink` in a call to [writeTo], or -1 if that count is unknown.
     */
    open fun contentLength(): Long {
        // -1 means the length is unknown.
        return -1
    }

    /** Writes the content of this request to `sink`.  */
    abstract fun writeTo(sink: BufferedSink)

    /**
     * Returns true if this body expects at most one call to [writeTo] and
     * can only be transmitted once.
     *
     * This implementation returns false.
     */
    open fun isOneShot(): Boolean {
        return false
    }

    open fun isDuplex(): Boolean {
        return false
    }

    companion object Factory {
        /**
         * Returns a new request body that transmits `content`. If `contentType` is non-null
         * and lacks a charset, this will use UTF-8.
         */
        @kotlin.jvm.JvmStatic
        @kotlin.jvm.JvmName("create")
        fun create(
            content: String,
            contentType: MediaType?
        ): TypedBody {
            // A media type without a charset gets "; charset=utf-8" appended to its string form
            // and is re-parsed, so the header names the charset used to encode the bytes.
            var contentType = contentType
            var charset: Charset = Charsets.UTF_8
            if (contentType != null) {
                val resolvedCharset = contentType.charset()
                if (resolvedCharset == null) {
                    contentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
                } else {
                    // A declared charset is honoured for the encoding.
                    charset = resolvedCharset
                }
            }
            // The length is counted in encoded bytes, not characters: "é" is 2 bytes in UTF-8.
            val bytes = content.toByteArray(charset)
            return create(bytes, contentType, 0, bytes.size)
        }

        /** Returns a new request body that transmits `content`.  */
        @kotlin.jvm.JvmStatic
        @kotlin.jvm.JvmName("create")
        fun create(
            content: ByteString,
            contentType: MediaType?
        ): TypedBody {
            // The content is held in memory, so writeTo can run any number of times and isOneShot
            // stays false.
            return object : TypedBody() {
                override fun contentType(): MediaType? {
                    return contentType
                }

                override fun contentLength(): Long {
                    return content.size.toLong()
                }

                override fun writeTo(sink: BufferedSink) {
                    sink.write(content)
                }
            }
        }

        /**
         * Returns a new request body that transmits `content`. `offset` and `byteCount` count
         * bytes to include from `content`.
         */
        @JvmStatic
        @JvmName("create")
        @JvmOverloads
        fun create(
            content: ByteArray,
            contentType: MediaType? = null,
            offset: Int = 0,
            byteCount: Int = content.size
        ): TypedBody {
            // The range is checked once, here, before the array is captured.
            checkOffsetAndCount(content.size.toLong(), offset.toLong(), byteCount.toLong())
            // The array is captured without a copy, so later changes to it change what is written.
            return object : TypedBody() {
                override fun contentType(): MediaType? {
                    return contentType
                }

                override fun contentLength(): Long {
                    // This is the length of the slice, not content.size.
                    return byteCount.toLong()
                }

                override fun writeTo(sink: BufferedSink) {
                    sink.write(content, offset, byteCount)
                }
            }
        }

        /**
         * This overload takes the arguments in the old order and delegates to the content-first
         * overload.
         */
        @Deprecated(
            "Moved to extension function. Put the 'content' argument first to fix Java",
            ReplaceWith(
                "content.toRequestBody(contentType)",
                "okhttp3.RequestBody.Companion.toRequestBody"
            )
        )
        /**
         * The parameter order differs, so this JVM signature does not clash with create(String,
         * MediaType?).
         */
        @kotlin.jvm.JvmStatic
        fun create(
            contentType: MediaType?,
            content: String
        ): TypedBody {
            return create(content, contentType)
        }

        @Deprecated(
            "Moved to extension function. Put the 'content' argument first to fix Java",
            ReplaceWith(
                "content.toRequestBody(contentType)",
                "okhttp3.RequestBody.Companion.toRequestBody"
            )
        )
        @kotlin.jvm.JvmStatic
        fun create(
            contentType: MediaType?,
            content: ByteString
        ): TypedBody {
            return create(content, contentType)
        }

        @Deprecated(
            "Moved to extension function. Put the 'content' argument first to fix Java",
            ReplaceWith(
                "content.toRequestBody(contentType, offset, byteCount)",
                "okhttp3.RequestBody.Companion.toRequestBody"
            )
        )
        @kotlin.jvm.JvmStatic
        @JvmOverloads
        fun create(
            contentType: MediaType?,
            content: ByteArray,
            offset: Int = 0,
            byteCount: Int = content.size
        ): TypedBody {
            return create(content, contentType, offset, byteCount)
        }
    }
}
