package com.synerix.android.downloader.downloading.data

/**
 * Stage of a task on the downloading screen, from parsing the link to the finished download.
 */
enum class LoadingState {
    UNKNOWN,
    PARSING,
    PARSE_SUCCESS,
    PARSE_FAILED,
    DOWNLOADING,
    DOWNLOAD_PAUSED,
    DOWNLOAD_FAILED,
    LOCAL_FILE_DELETED
}
