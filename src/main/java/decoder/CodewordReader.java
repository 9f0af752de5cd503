package decoder;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reads the 144 codewords of a 30 x 33 MaxiCode module matrix. ZXing's own parser
 * (com.google.zxing.maxicode.decoder.BitMatrixParser) does the work; it is package-private there,
 * so it is reached by reflection.
 */
final class CodewordReader {
	private static final Constructor<?> PARSER;
	private static final Method READ_CODEWORDS;

	static {
		try {
			// Looked up once when the class loads. If these ZXing members are absent, loading
			// fails, and every later use throws NoClassDefFoundError.
			Class<?> parser = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser");
			PARSER = parser.getDeclaredConstructor(BitMatrix.class);
			PARSER.setAccessible(true);
			READ_CODEWORDS = parser.getDeclaredMethod("readCodewords");
			READ_CODEWORDS.setAccessible(true);
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private final BitMatrix bitMatrix;

	CodewordReader(BitMatrix bitMatrix) {
		this.bitMatrix = bitMatrix;
	}

	byte[] readCodewords() throws FormatException {
		try {
			// A new parser is built for each call around this matrix. Errors thrown inside
			// readCodewords arrive as InvocationTargetException and so also become
			// FormatException.
			return (byte[]) READ_CODEWORDS.invoke(PARSER.newInstance(bitMatrix));
		} catch (ReflectiveOperationException e) {
			throw FormatException.getFormatInstance(e);
		}
	}
}
