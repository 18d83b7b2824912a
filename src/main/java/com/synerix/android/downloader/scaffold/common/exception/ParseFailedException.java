package com.synerix.android.downloader.scaffold.common.exception;

/**
 * Checked exception of a parser that reached the site but could not read the post. Its code tells
 * why (for example 3420 post deleted, 3421 post protected, 3422 age-restricted content, 3423
 * account banned).
 */
public final class ParseFailedException extends Exception {
    private final int code;

    public ParseFailedException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
