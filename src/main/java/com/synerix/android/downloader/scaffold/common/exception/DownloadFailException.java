/*
 * Checked exception for a failed download, carrying a message and its cause.
 */
package com.synerix.android.downloader.scaffold.common.exception;

public final class DownloadFailException extends Exception {
    public DownloadFailException(String message, Throwable cause) {
        super(message, cause);
    }
}
