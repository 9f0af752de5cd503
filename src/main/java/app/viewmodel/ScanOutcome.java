/*
 * Immutable record of one reader completion: the action code, the result and the exception, the
 * last two stored exactly as passed, including null.
 */
package app.viewmodel;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import results.DocumentResult;

public class ScanOutcome {
	private final int code;
	private final DocumentResult result;
	private final DocumentReaderException exception;
	public ScanOutcome(int code, DocumentResult result, DocumentReaderException exception) {
		this.code = code;
		this.result = result;
		this.exception = exception;
	}
	/**
	 * Boxes the stored int into an Integer on each call.
	 */
	public Integer getCode() {
		return this.code;
	}
	public DocumentReaderException getException() {
		return this.exception;
	}
	public DocumentResult getResult() {
		return this.result;
	}
}
