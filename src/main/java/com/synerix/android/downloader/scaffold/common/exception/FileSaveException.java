package com.synerix.android.downloader.scaffold.common.exception;

import java.io.IOException;

/**
 * A downloaded file could not be saved to the shared storage.
 */
public final class FileSaveException extends IOException {
    public FileSaveException(String message) {
        super(message);
    }
}
