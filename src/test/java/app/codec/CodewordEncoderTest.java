/*
 * Checks CodewordEncoder against ZXing's own expanded-RSS decoder: the bits built from a row's
 * segments must decode back to the expected element string.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;
import com.google.zxing.oned.rss.expanded.decoders.AbstractExpandedDecoder;

import java.util.Arrays;

import org.junit.Test;

public class CodewordEncoderTest {

    private static DataCharacter value(int codeword) {
        // Only the codeword value matters here; the checksum portion is 0 because parseInformation
        // does not verify it.
        return new DataCharacter(codeword, 0);
    }

    private static FinderPattern finder(int value) {
        return new FinderPattern(value, new int[] {0, 10}, 0, 10, 0);
    }

    /** Codewords 1168, 78, 2701, 3962 carry the GS1 element string (01)90012345678908. */
    @Test
    public void packsRowSegmentsIntoTheBitsZxingsExpandedDecoderReads() throws Exception {
        Row row = new Row(Arrays.asList(
                new Segment(null, value(1168), finder(0)),
                new Segment(value(78), value(2701), finder(1)),
                new Segment(value(3962), null, finder(2))), 0, true);

        BitArray bits = CodewordEncoder.encodeCodewords(row.getSegments());

        // Four codewords of 12 bits each give 48 bits; the null left character of the first
        // segment and the null right character of the last add none.
        assertEquals(48, bits.getSize());
        assertEquals("(01)90012345678908", AbstractExpandedDecoder.createDecoder(bits).parseInformation());
    }
}
