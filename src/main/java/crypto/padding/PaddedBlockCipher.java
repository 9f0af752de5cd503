package crypto.padding;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.OutputLengthException;

/**
 * Buffers input so at least one block is always held back, letting doFinal pad on encryption
 * or strip padding on decryption.
 */
public class PaddedBlockCipher extends BufferedBlockCipher {
    PaddingScheme padding;

    public PaddedBlockCipher(BlockCipher basicCipher, PaddingScheme padding) {
        this.cipher = basicCipher;
        this.padding = padding;
        int size = basicCipher.getBlockSize();
        buf = new byte[size];
        bufOff = 0;
    }

    @Override
    public int doFinal(byte[] out, int outOff)
            throws DataLengthException, InvalidCipherTextException {
        int blockSize = cipher.getBlockSize();
        int resultLen;

        if (forEncryption) {
            resultLen = 0;
            // encrypt a full buffered block first
            if (bufOff == blockSize) {
                // Encryption can emit two blocks here: the full buffered block and then a padding
                // block. With 16-byte blocks, out needs 32 free bytes.
                if (outOff + 2 * blockSize > out.length) {
                    reset();
                    throw new OutputLengthException("output buffer too short");
                }

                resultLen = cipher
                        .processBlock(buf, 0, out, outOff);
                bufOff = 0;
            }

            // When bufOff is 0 the whole block is padding, so encryption always adds at least one
            // block.
            padding.addPadding(buf, bufOff);
            resultLen += cipher.processBlock(buf, 0, out, outOff
                    + resultLen);
        }
        else {
            // we should have a right number of bytes
            if (bufOff != blockSize) {
                // Decryption requires exactly one whole block held back; any other count means the
                // ciphertext length is not a block multiple.
                reset();
                throw new DataLengthException("last block incomplete in decryption");
            }

            // decrypt the last block
            resultLen = cipher.processBlock(buf, 0, buf, 0);
            bufOff = 0;
            try {
                // remove padding
                resultLen -= padding.countPadding(buf);
                // copy the rest of the bytes
                System.arraycopy(buf, 0, out, outOff, resultLen);
            }
            catch (Throwable e) {
                // reset for re-use if removing the padding fails
                reset();
                throw e;
            }
        }
        reset();
        return resultLen;
    }

    @Override
    public int getOutputSize(int len) {
        // Output the size rounded up to next block
        int total = len + bufOff;
        // Example with 16-byte blocks: for encryption, total 32 gives 48, adding a block for
        // padding; for decryption, 32 stays 32.
        int leftOver = total % buf.length;
        if (leftOver == 0 && !forEncryption) {
            return total;
        }
        return total - leftOver + buf.length;
    }

    @Override
    public int getUpdateOutputSize(int len) {
        // Output only full block
        int total = len + bufOff;
        int leftOver = total % buf.length;
        // An exact block multiple keeps the last block buffered, so total 32 outputs 16 now.
        if (leftOver == 0) {
            return Math.max(0, total - buf.length);
        }
        return total - leftOver;
    }

    @Override
    public void init(boolean cipherForEncryption, CipherParameters params) {
        forEncryption = cipherForEncryption;
        reset();

        // IV parameters are unwrapped so the padding receives the random source and the engine
        // receives the inner parameters.
        if (params instanceof ParametersWithRandom) {
            ParametersWithRandom p = (ParametersWithRandom) params;

            padding.initRandom(p.getRandom());
            cipher.init(cipherForEncryption, p.getParameters());
        } else {
            padding.initRandom(null);
            cipher.init(cipherForEncryption, params);
        }
    }

    @Override
    public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff)
            throws DataLengthException {
        if (len < 0) {
            throw new IllegalArgumentException("Can't have a negative input length!");
        }

        int blockSize = getBlockSize();
        int outOffLocal = getUpdateOutputSize(len);

        if (outOffLocal > 0 && (outOffLocal + outOff) > out.length) {
            throw new OutputLengthException("output buffer too short");
        }

        int resultLen = 0;
        int gapLen = buf.length - bufOff;

        // The condition is strict, so input that exactly fills the buffer is kept for doFinal
        // rather than processed now.
        if (len > gapLen) {
            System.arraycopy(in, inOff, buf, bufOff, gapLen);

            resultLen += cipher.processBlock(buf, 0, out, outOff);

            bufOff = 0;
            len -= gapLen;
            inOff += gapLen;

            // Here too the condition is strict, so one full block is always kept back for
            // doFinal.
            while (len > buf.length) {
                resultLen += cipher.processBlock(in, inOff, out, outOff + resultLen);

                len -= blockSize;
                inOff += blockSize;
            }
        }

        System.arraycopy(in, inOff, buf, bufOff, len);

        bufOff += len;

        return resultLen;
    }
}
