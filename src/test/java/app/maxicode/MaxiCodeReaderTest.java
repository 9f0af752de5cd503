/*
 * Checks the MaxiCode reader against symbols assembled in the test. symbol() lays out the mode,
 * the text and the pad codewords, then adds Reed-Solomon check codewords for the primary message
 * and for two interleaved secondary halves. image() paints the resulting 144 codewords into pixels
 * through the decoder's own bit placement table. Each test decodes one such image and checks the
 * text, format and mode metadata, or the exception for a bad mode or an empty picture.
 */
package app.maxicode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

/** Symbols are built by hand: codewords with ZXing's Reed-Solomon encoder, drawn as a pure image. */
public class MaxiCodeReaderTest {

    /**
     * Pixels per module side, so the odd-row offset of MODULE / 2 comes to 3 pixels.
     */
    private static final int MODULE = 6;
    private static final int BORDER = 10;

    @Test
    public void decodesAStandardSymbol() throws Exception {
        Result result = new MaxiCodeReader().decode(image(symbol(4, 84, 40, "HELLO WORLD")));
        assertEquals("HELLO WORLD", result.getText());
        assertEquals(BarcodeFormat.MAXICODE, result.getBarcodeFormat());
        // The reader reports the mode number as the error correction level.
        assertEquals("4", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void decodesAnEnhancedErrorCorrectionSymbol() throws Exception {
        // Mode 5 moves 16 secondary codewords from data to checking, and 20 + 68 + 56 still makes
        // 144.
        assertEquals("MODE FIVE", new MaxiCodeReader().decode(image(symbol(5, 68, 56, "MODE FIVE"))).getText());
    }

    @Test(expected = FormatException.class)
    public void refusesAnUnknownMode() throws Exception {
        // Mode 6 gets a well-formed mode 4 layout, so the FormatException comes from the mode
        // value alone.
        new MaxiCodeReader().decode(image(symbol(6, 84, 40, "X")));
    }

    @Test(expected = NotFoundException.class)
    public void findsNothingInABlankImage() throws Exception {
        // All-zero codewords paint no module, and image() then skips the corner dots, so the
        // picture stays fully white.
        new MaxiCodeReader().decode(image(new int[144]));
    }

    /** 144 codewords: 10 primary data + 10 EC, then the secondary data and EC, interleaved odd/even. */
    private static int[] symbol(int mode, int secondaryData, int secondaryEc, String text) {
        // With mode 4 this holds 10 + 84 = 94 entries, all set to the pad value before the text
        // goes in.
        int[] data = new int[10 + secondaryData];
        Arrays.fill(data, 33); // PAD in code set A
        data[0] = mode;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only capital letters and spaces map correctly: 'A' is 1, 'H' is 8 and a space is 32.
            // "HELLO WORLD" fills data[1] to data[11], so its last two letters already sit in the
            // secondary message.
            data[1 + i] = c == ' ' ? 32 : c - 'A' + 1;
        }
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        int[] codewords = new int[144];
        int[] primary = Arrays.copyOf(data, 20);
        // Overwrites the last 10 of the 20 entries with check codewords for the first 10 data
        // codewords.
        rs.encode(primary, 10);
        System.arraycopy(primary, 0, codewords, 0, 20);
        // Each half gets every other data codeword. Mode 4 gives 42 data and 20 check codewords
        // per half, 62 in all.
        int halfData = secondaryData / 2;
        int halfEc = secondaryEc / 2;
        for (int half = 0; half < 2; half++) {
            int[] block = new int[halfData + halfEc];
            for (int i = 0; i < halfData; i++) {
                // Half 0 takes data[10], data[12], and so on, while half 1 takes data[11],
                // data[13], and so on.
                block[i] = data[10 + 2 * i + half];
            }
            rs.encode(block, halfEc);
            for (int i = 0; i < block.length; i++) {
                // Entry i of half 1 lands at 21 + 2i, so in mode 4 the last entry, i = 61, fills
                // codeword 143.
                codewords[20 + 2 * i + half] = block[i];
            }
        }
        return codewords;
    }

    /** Draws the modules, odd rows shifted by half a module, with corner dots fixing the symbol's extent. */
    private static BinaryBitmap image(int[] codewords) throws Exception {
        // BITNR gives each of the 33 rows and 30 columns a bit number in the codeword stream.
        // Reading the decoder's own private table keeps the drawing in step with what it samples.
        Field field = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser").getDeclaredField("BITNR");
        field.setAccessible(true);
        int[][] bitnr = (int[][]) field.get(null);
        // With a 10-pixel margin on each side the image is 30 * 6 + 20 = 200 pixels wide and 33 *
        // 6 + 20 = 218 high.
        int width = 30 * MODULE + 2 * BORDER;
        int height = 33 * MODULE + 2 * BORDER;
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, 0xFFFFFFFF);
        boolean any = false;
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                int bit = bitnr[y][x];
                // Negative entries carry no data bit. Bits run most significant first within each
                // 6-bit codeword, so bit 7 is codeword 1 under mask 1 << 4.
                if (bit >= 0 && (codewords[bit / 6] & (1 << (5 - bit % 6))) != 0) {
                    any = true;
                    // Odd rows start half a module to the right, which gives the offset hexagonal
                    // grid.
                    int left = BORDER + x * MODULE + (y & 1) * MODULE / 2;
                    for (int py = 0; py < MODULE; py++) {
                        Arrays.fill(pixels, (BORDER + y * MODULE + py) * width + left, (BORDER + y * MODULE + py) * width + left + MODULE, 0xFF000000);
                    }
                }
            }
        }
        // The dots are added only when some module is dark, so a blank symbol stays an all-white
        // image.
        if (any) {
            pixels[BORDER * width + BORDER] = 0xFF000000;
            // Marks the last pixel of the unshifted 33 by 30 module area, at column 189 and row
            // 207.
            pixels[(BORDER + 33 * MODULE - 1) * width + BORDER + 30 * MODULE - 1] = 0xFF000000;
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }
}
