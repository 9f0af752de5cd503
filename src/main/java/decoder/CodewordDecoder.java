/*
 * Runs Reed-Solomon correction over MaxiCode codewords in GF(64), then passes the corrected data
 * codewords to DataDecoder. The primary block is corrected first because its first codeword
 * selects how the secondary block is laid out.
 */
package decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

public final class CodewordDecoder {
	private final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

	// mode 0 corrects every codeword of the block, modes 1 and 2 only the odd or even interleaved half
	private void correctInterleavedBlock(byte[] bArr, int i, int i2, int i3, int i4) throws ChecksumException {
		int i5 = i2 + i3;
		int i6 = i4 == 0 ? 1 : 2;
		int[] iArr = new int[i5 / i6];
		for (int i7 = 0; i7 < i5; i7++) {
			if (i4 == 0 || i7 % 2 == i4 - 1) {
				// & 255 turns the signed byte into 0 to 255 before decoding.
				iArr[i7 / i6] = bArr[i7 + i] & 255;
			}
		}
		try {
			this.rsDecoder.decode(iArr, i3 / i6);
			// Only the i2 data positions are written back; the corrected error codewords stay as
			// read.
			for (int i8 = 0; i8 < i2; i8++) {
				if (i4 == 0 || i8 % 2 == i4 - 1) {
					bArr[i8 + i] = (byte) iArr[i8 / i6];
				}
			}
		} catch (ReedSolomonException e) {
			// A Reed-Solomon failure surfaces as ChecksumException.
			throw ChecksumException.getChecksumInstance();
		}
	}

	public DecoderResult decode(BitMatrix bitMatrix, Map<DecodeHintType, ?> map) throws ChecksumException, FormatException {
		byte[] bArr = new CodewordReader(bitMatrix).readCodewords();
		int i = 0;
		correctInterleavedBlock(bArr, 0, 10, 10, 0);
		// Low four bits of the corrected first codeword: 2, 3 or 4 give 84 data and 40 error
		// codewords, 5 gives 68 and 56, anything else is a FormatException.
		int i2 = bArr[0] & 15;
		if (i2 != 2 && i2 != 3 && i2 != 4) {
			if (i2 != 5) {
				throw FormatException.getFormatInstance();
			}
			correctInterleavedBlock(bArr, 20, 68, 56, 1);
			correctInterleavedBlock(bArr, 20, 68, 56, 2);
			i = 78;
		} else {
			correctInterleavedBlock(bArr, 20, 84, 40, 1);
			correctInterleavedBlock(bArr, 20, 84, 40, 2);
			i = 94;
		}
		// The output holds the 10 primary data codewords plus the secondary data, so 10 + 84 = 94
		// or 10 + 68 = 78.
		byte[] bArr2 = new byte[i];
		System.arraycopy(bArr, 0, bArr2, 0, 10);
		// Starting at 20 skips the ten primary error codewords at 10 to 19.
		System.arraycopy(bArr, 20, bArr2, 10, bArr2.length - 10);
		return DataDecoder.decodeBytes(bArr2, i2);
	}
}
