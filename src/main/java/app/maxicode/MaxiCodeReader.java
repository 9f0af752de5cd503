package app.maxicode;

import decoder.CodewordDecoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 *
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Shared empty array, since a pure-image decode has no located finder points to report.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final CodewordDecoder decoder = new CodewordDecoder();

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return the decoded result of the MaxiCode
   * @throws NotFoundException if a MaxiCode cannot be found
   * @throws FormatException if a MaxiCode cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
    // Delegates with no hints, so both overloads take the same sampling and decoding path.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {

    // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
    // and can't detect it in an image
    BitMatrix bits = extractBits(image.getBlackMatrix());
    DecoderResult decoderResult = decoder.decode(bits, hints);
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);

    // Metadata is attached only when the decoder reports a level; a null level leaves the result
    // without that entry.
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it. The code is sampled into a 30 x 33 module matrix.
   *
   */
  private static BitMatrix extractBits(BitMatrix image) throws NotFoundException {
    // A null rectangle means no black pixels were found, which is reported as not found rather
    // than decoded as an empty grid.
    int[] enclosingRectangle = image.getEnclosingRectangle();
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits
    BitMatrix bits = new BitMatrix(30, 33);
    for (int y = 0; y < 33; y++) {
      // Samples at the centre of each of 33 rows: for height 66, row 0 reads at top + 1 and row 32
      // at top + 64.
      int iy = top + (y * height + height / 2) / 33;
      for (int x = 0; x < 30; x++) {
        // odd rows are shifted by half a module
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}
