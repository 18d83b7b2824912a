package com.synerix.android.downloader.scaffold.common.exception;

/**
 * Checked exception for a download that is already in the download history.
 */
public final class DownloadExistsException extends Exception {
    public DownloadExistsException(String message) {
        super(message);
    }
}
