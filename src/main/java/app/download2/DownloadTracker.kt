/*
 * Keeps the latest DownloadingInfoItem for each download URL in a concurrent map. After every
 * change it publishes a copied snapshot of the map to itemsFlow. Progress callbacks rebuild the
 * item. State changes and failures copy the existing item and set its speed to zero.
 */
package app.download2

import app.download.DownloadState
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap

class DownloadTracker {
    private val itemsByUrl = ConcurrentHashMap<String, DownloadingInfoItem>()

    val itemsFlow = MutableStateFlow<Map<String, DownloadingInfoItem>>(emptyMap())

    /**
     * Keeps any earlier state, or starts with Downloading. It replaces the byte counts and clears
     * failedReason.
     */
    fun updateProgress(totalBytes: Long, bytesCached: Long, speed: Long, downloadUrl: String) {
        val currentItem = itemsByUrl[downloadUrl]

        val stateType = currentItem?.stateType ?: DownloadState.Downloading

        itemsByUrl[downloadUrl] = DownloadingInfoItem(
            com.bumptech.glide.e_2.M(downloadUrl),
            bytesCached,
            totalBytes,
            when (stateType) {
                // Speed is kept only while downloading, so a paused or finished item stores 0 and
                // shows no speed text.
                DownloadState.Downloading -> speed
                else -> 0L
            },
            stateType,
            null
        )

        // toMap copies the map, so collectors get a fixed snapshot instead of the live map.
        itemsFlow.value = itemsByUrl.toMap()
    }

    fun updateState(downloadUrl: String, stateType: DownloadState) {
        val currentItem = itemsByUrl[downloadUrl]

        if (currentItem != null) {
            itemsByUrl[downloadUrl] = currentItem.copy(speed = 0L, stateType = stateType)
        }

        // An unknown URL gets the EMPTY placeholder only for Downloading; other states for unseen
        // URLs are dropped.
        if (itemsByUrl[downloadUrl] == null && stateType == DownloadState.Downloading) {
            itemsByUrl[downloadUrl] = DownloadingInfoItem.EMPTY
        }

        itemsFlow.value = itemsByUrl.toMap()
    }

    /** Records why the download of a known URL failed; an unseen URL is left out. */
    fun updateFailedItem(downloadUrl: String, error: Throwable) {
        val currentItem = itemsByUrl[downloadUrl] ?: return
        itemsByUrl[downloadUrl] = currentItem.copy(speed = 0L, failedReason = error)
        itemsFlow.value = itemsByUrl.toMap()
    }
}
