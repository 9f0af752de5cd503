/*
 * Callback whose onCompleted receives an int, a DocumentResult and a DocumentReaderException
 * together.
 */
package reader.callback;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import results.DocumentResult;

public interface CropCallback {
	void onCompleted(int i, DocumentResult documentResult, DocumentReaderException documentReaderException);
}
