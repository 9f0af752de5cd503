package app.util

import java.security.Security
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * Decrypts encoded ciphertext using Triple DES (DESede) with ECB
 * mode and PKCS7 padding via BouncyCastle.
 *
 */
class TripleDesDecryptor {

    /**
     * Decrypts an encoded string using Triple DES ECB/PKCS7.
     *
     * @param ciphertext The encoded ciphertext.
     * @param llave      The key used for decryption.
     * @return The decrypted plaintext string, or empty string on failure.
     */
    fun decrypt(ciphertext: String, llave: String): String {
        Security.addProvider(BouncyCastleProvider())
        val _key = SecretKeySpec(llave.toByteArray(), "DESede")
        return try {
            val _texto = org.bouncycastle.util.encoders.Base64.decode(ciphertext.toByteArray())
            val _cipher = Cipher.getInstance("DESede/ECB/PKCS7Padding", "BC")
            _cipher.init(Cipher.DECRYPT_MODE, _key)
            val _decrypted = _cipher.doFinal(_texto)
            String(_decrypted)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
