/*
 * An exception type whose constructors all pass straight to the parent class. It overrides
 * getMessage so that two specific error codes always report fixed text.
 */
package com.ralnevio.documentreader.api.errors;

import com.ralnevio.common.exception.RegulaException;

/**
 * This is a wrapper to RegulaException
 */
public class DocumentReaderException extends RegulaException {

    public DocumentReaderException() {
    }

    public DocumentReaderException(String message) {
        super(message);
    }

    public DocumentReaderException(Throwable cause) {
        super(cause);
    }

    public DocumentReaderException(int errorCode, String message) {
        super(errorCode, message);
    }

    public DocumentReaderException(int errorCode) {
        super(errorCode);
    }

    @Override
    public String getMessage() {
        // errorCode is inherited from the parent. Codes 701 and 302 return fixed text and ignore
        // any message given to the constructor; every other code, including one never set, falls
        // back to the parent's message.
        switch (errorCode) {
            case 701:
                return "Device doesn't have BLE support";
            case 302:
                return "Failed to set TCC params";
        }
        return super.getMessage();
    }
}
