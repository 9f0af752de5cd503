package com.ralnevio.common.exception;

/**
 * An error of the reader, with the numeric code the reader reports it under.
 */
public class RegulaException extends Exception {

    /**
     * Stays 0 when a constructor without a code built the exception.
     */
    protected int errorCode;

    public RegulaException() {
    }

    public RegulaException(String message) {
        super(message);
    }

    public RegulaException(Throwable cause) {
        super(cause);
    }

    /**
     * The only constructor besides the code-only one that records a code.
     */
    public RegulaException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public RegulaException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
