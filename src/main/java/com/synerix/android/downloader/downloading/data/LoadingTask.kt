package com.synerix.android.downloader.downloading.data

import app.media.MediaType

/**
 * One row of the downloading screen: the task's id and the stage it is in, with what the row shows
 * of its post (preview, links, progress) and whether the user selected it.
 */
data class LoadingTask(
    val taskId: String,
    val loadingState: LoadingState,
    val createdAt: Long = 0L,
    val mediaType: MediaType? = null,
    /** Download progress, 0 to 100. */
    val progress: Int = 0,
    val speedText: String = "",
    val previewUri: String = "",
    val url: String = "",
    val parentUrl: String? = null,
    val webUrl: String? = null,
    val variantCount: Int = 1,
    val isSelected: Boolean = false,
)
