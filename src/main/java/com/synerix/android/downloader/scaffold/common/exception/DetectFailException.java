package com.synerix.android.downloader.scaffold.common.exception;

/**
 * Checked exception for a post whose media could not be detected. It carries the underlying cause
 * (often a {@link ParseFailedException}) and a code that the parse reports log.
 */
public final class DetectFailException extends Exception {
    private final int code;

    public DetectFailException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
