/*
 * Zero-byte padding: addPadding writes zeros from offset to the end of the block and returns how
 * many it wrote, and countPadding returns how many trailing bytes are zero.
 */
package crypto.padding;

import java.security.SecureRandom;

public class ZeroPadding
        implements PaddingScheme
{
    public void initRandom(SecureRandom random)
    {
    }

    /**
     * pad the last block with 0.
     */
    @Override
    public int addPadding(byte[] src, int offset)
    {
        // For example, an 8-byte block with offset 5 gets 3 zeros and returns 3.
        int added = src.length -offset;

        while (offset < src.length)
        {
            src[offset] = 0;
            offset++;
        }

        return added;
    }

    @Override
    public int countPadding(byte[] src)
    {
        int o = src.length;

        while ((o > 0) && (src[o - 1] == 0))
        {
            o--;
        }

        return src.length - o;
    }

}
