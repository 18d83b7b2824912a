package app.history

import androidx.media3.ui.compose.ext.data.IMediaItemModel

/**
 * An entry of the download history: a media item that also knows the page it came from
 * (originUrl) and the address of the media file (resourceUrl).
 */
interface HistoryItem : IMediaItemModel {

    fun originUrl(): String

    fun resourceUrl(): String
}
