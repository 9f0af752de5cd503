/*
 * Tests CipherHelper: decrypt looks up a key by index in a JSON map of Base64 strings, unmasks it
 * with the iv and undoes AES-CBC, while hash produces a SHA-256 digest.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CipherHelperTest {

    /** The key file holds each key XOR-masked with the iv, Base64-encoded, under its index. */
    @Test
    public void decryptsWithTheUnmaskedKeyOfTheGivenIndex() throws Exception {
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        byte[] iv = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);
        byte[] masked = new byte[16];
        // Each key byte is XORed with the iv byte at the same position, which decrypt has to
        // reverse.
        for (int i = 0; i < 16; i++) {
            masked[i] = (byte) (key[i] ^ iv[i]);
        }
        // The extra entry under "1" makes the result depend on picking the entry for the requested
        // index, 7.
        String keyData = "{\"1\":\"" + Base64.getEncoder().encodeToString(new byte[16]) + "\",\"7\":\""
                + Base64.getEncoder().encodeToString(masked) + "\"}";
        byte[] image = "licence photo bytes, more than one block".getBytes(StandardCharsets.US_ASCII);

        // AES-CBC with a zero IV over the zero-padded data, as the reader's producer writes it.
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        // The 40-byte image is zero-filled to 48 bytes, three AES blocks; the assertion below
        // expects exactly the 40 original bytes back, so decrypt has to drop the added zeros.
        byte[] encrypted = aes.doFinal(Arrays.copyOf(image, 48));

        assertArrayEquals(image, CipherHelper.decrypt(encrypted, 7, iv, keyData));
    }

    @Test
    public void hashesWithSha256() {
        byte[] digest = CipherHelper.hash("abc".getBytes(StandardCharsets.US_ASCII));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hex(digest));
    }

    /**
     * Two lower-case digits per byte, so 0xBA gives "ba" and 0x0C gives "0c".
     */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
