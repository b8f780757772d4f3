package com.kx.taojin.http.exception;

/**
 * A response whose envelope carries an error code, or that could not be read.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
