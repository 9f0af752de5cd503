package crypto.padding;

import java.security.SecureRandom;

/**
 * Interface for block cipher padding scheme
 */
public interface PaddingScheme {
    /**
     * Pads src from offset to the end and returns the number of bytes added.
     */
    int addPadding(byte[] src, int offset);

    void initRandom(SecureRandom securerandom);

    /**
     * Returns how many trailing bytes of a decrypted block are padding.
     */
    int countPadding(byte[] src);
}
