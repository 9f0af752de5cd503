/*
 * Drives PaddedBlockCipher over AES-CBC with a fixed key and ZeroPadding, checking block rounding,
 * the extra padding block for aligned input, the refusal of partial ciphertext, and ZeroPadding's
 * own fill and count.
 */
package crypto.padding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;

public class PaddedBlockCipherTest {

    private static final KeyParameter KEY = new KeyParameter(new byte[16]);

    private static byte[] run(boolean encrypt, byte[] input) throws Exception {
        PaddedBlockCipher cipher = new PaddedBlockCipher(new CBCBlockCipher(new AESEngine()), new ZeroPadding());
        cipher.init(encrypt, KEY);
        // getOutputSize allows for the most the cipher may write, so the result is cut to the
        // count processBytes and doFinal report.
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int len = cipher.processBytes(input, 0, input.length, out, 0);
        len += cipher.doFinal(out, len);
        return Arrays.copyOf(out, len);
    }

    @Test
    public void padsToWholeBlocksAndStripsThePaddingAgain() throws Exception {
        // 19 bytes, rounded up to two 16-byte blocks; the round trip matches only because the text
        // ends in a non-zero byte, since countPadding strips every trailing zero.
        byte[] text = "a short licence tag".getBytes(StandardCharsets.US_ASCII);
        byte[] encrypted = run(true, text);
        assertEquals(32, encrypted.length);
        assertArrayEquals(text, run(false, encrypted));
    }

    @Test
    public void aWholeBlockOfInputGetsAFullPaddingBlock() throws Exception {
        // 16 bytes already fill a block, yet the output is 32: a whole block of padding is added.
        assertEquals(32, run(true, new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}).length);
    }

    @Test(expected = DataLengthException.class)
    public void refusesCiphertextThatIsNotAWholeNumberOfBlocks() throws Exception {
        // 20 is not a multiple of the 16-byte block.
        run(false, new byte[20]);
    }

    @Test
    public void zeroPaddingFillsAndCountsTrailingZeros() {
        byte[] block = {7, 7, 7, 9, 9};
        // Padding starts at offset 3 and fills the remaining 2 bytes with zeros, returning that
        // count.
        assertEquals(2, new ZeroPadding().addPadding(block, 3));
        assertArrayEquals(new byte[] {7, 7, 7, 0, 0}, block);
        assertEquals(2, new ZeroPadding().countPadding(block));
    }
}
