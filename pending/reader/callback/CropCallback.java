package reader.callback;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import ra.DocumentResult;

public interface CropCallback {
	void onCropCompleted(int i, DocumentResult documentResult, DocumentReaderException documentReaderException);
}
