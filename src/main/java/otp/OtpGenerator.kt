package otp

import mx.com.rallaren.selsator.utils.totp.Digits
import mx.com.rallaren.selsator.utils.totp.Hash
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Time-based one-time password (RFC 6238) over the given key: the HMAC of the number of 30-second
 * steps since the epoch, dynamically truncated to six digits.
 */
class OtpGenerator(private val key: ByteArray) {

    fun generate(): String {
        // Integer division keeps one code per 30-second window; for example, second 59 is step 1,
        // second 60 is step 2.
        val counter = System.currentTimeMillis() / 1000 / PERIOD_SECONDS
        val mac = Mac.getInstance(Hash.SHA1.toString())
        mac.init(SecretKeySpec(key, Hash.SHA1.toString()))
        // The counter is 8 big-endian bytes; ByteBuffer is big-endian by default.
        val hmac = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array())
        // The low nibble of the last byte picks a 4-byte window at offset 0..15, so offset+3 stays
        // inside a 20-byte SHA-1 HMAC.
        val offset = hmac[hmac.size - 1].toInt() and 0x0f
        // The top bit is masked so the 31-bit value stays non-negative before the modulo.
        val binary = ((hmac[offset].toInt() and 0x7f) shl 24) or
            ((hmac[offset + 1].toInt() and 0xff) shl 16) or
            ((hmac[offset + 2].toInt() and 0xff) shl 8) or
            (hmac[offset + 3].toInt() and 0xff)
        // padStart keeps leading zeros, so a remainder of 4821 becomes "004821".
        return (binary % Digits.SIX.value).toString().padStart(6, '0')
    }

    private companion object {
        const val PERIOD_SECONDS = 30L
    }
}
