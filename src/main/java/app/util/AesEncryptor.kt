package app.util

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesEncryptor {

    /**
     * Encrypts [textBytes] with AES/CBC/PKCS5Padding using the provided key and IV.
     *
     * @param ivBytes   initialization vector.
     * @param keyBytes  AES key.
     * @param textBytes plaintext bytes to encrypt.
     * @return Encrypted bytes.
     */
    fun encrypt(
        ivBytes: ByteArray?,
        keyBytes: ByteArray?,
        textBytes: ByteArray?
    ): ByteArray {
        val ivSpec = IvParameterSpec(ivBytes)
        val keySpec = SecretKeySpec(keyBytes, "AES")

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // CBC needs a 16-byte IV and the key must be 16, 24 or 32 bytes long; otherwise init
        // throws.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)

        // Padding always adds 1 to 16 bytes, so 20 plaintext bytes give 32 bytes out, and 16 also
        // give 32.
        return cipher.doFinal(textBytes)
    }
}
