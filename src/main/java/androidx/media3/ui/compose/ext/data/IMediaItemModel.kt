package androidx.media3.ui.compose.ext.data

import app.media.MediaType

/**
 * An item the media player can show: a single media file, or a group whose children are shown
 * one by one.
 */
interface IMediaItemModel {

    /** The model the player plays for this item. */
    fun asPurePlayerModel(): IMediaItemModel

    fun getChildItems(): List<IMediaItemModel>

    fun getWidth(): Int

    fun getHeight(): Int

    fun getMediaType(): MediaType

    /** Image shown before the media loads. */
    fun getPreviewUri(): String

    /** Where the media itself is read from. */
    fun getUri(): String

    fun isGroup(): Boolean

    /** The child at [index], as a model of its own. */
    fun wrapChildAt(index: Int): IMediaItemModel
}
