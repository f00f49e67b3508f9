// A small stand-in for com.tamic.novate.Throwable (Novate library), written from the app's callers.
package com.tamic.novate;

/**
 * A failed Novate request: the HTTP status of a non-2xx answer, or -1 when no answer came.
 */
public class Throwable extends Exception {

    private final int code;

    public Throwable(java.lang.Throwable cause, int code) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public Throwable(String message, int code) {
        super(message);
        this.code = code;
    }

    /** The HTTP status code, or -1 for a network failure. */
    public int getCode() {
        return code;
    }
}
