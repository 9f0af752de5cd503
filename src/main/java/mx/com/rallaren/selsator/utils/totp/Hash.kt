/*
 * Maps each hash choice to its Java HMAC algorithm name, which toString returns.
 */
package mx.com.rallaren.selsator.utils.totp

enum class Hash(private val hash: String) {
    SHA1("HmacSHA1"),SHA256("HmacSHA256"),SHA512("HmacSHA512");

    override fun toString(): String {
        return hash
    }
}
