package decoder;

import com.google.zxing.FormatException;
import com.google.zxing.common.DecoderResult;

import java.lang.reflect.Method;

/**
 * Turns corrected MaxiCode data codewords into text for the given mode. ZXing's own parser
 * (com.google.zxing.maxicode.decoder.DecodedBitStreamParser) does the work; it is package-private
 * there, so it is reached by reflection.
 */
final class DataDecoder {
	private static final Method DECODE;

	static {
		try {
			// The method is static, so it is invoked below with a null receiver.
			DECODE = Class.forName("com.google.zxing.maxicode.decoder.DecodedBitStreamParser")
					.getDeclaredMethod("decode", byte[].class, int.class);
			DECODE.setAccessible(true);
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private DataDecoder() {
	}

	static DecoderResult decodeBytes(byte[] bytes, int mode) throws FormatException {
		try {
			// The mode is passed through unchanged. Exceptions thrown by the parser arrive wrapped
			// and are reported as FormatException.
			return (DecoderResult) DECODE.invoke(null, bytes, mode);
		} catch (ReflectiveOperationException e) {
			throw FormatException.getFormatInstance(e);
		}
	}
}
