/*
 * Pairs a media variant with its optional post so it can act as a history entry and as a single,
 * non-group media item for the player. Most getters read straight from the variant.
 */
package data.post

import androidx.media3.ui.compose.ext.data.IMediaItemModel
import app.history.HistoryItem
import app.media.MediaType

data class PostVariantWithPostInfo(
    // A field for the history's compiled steps (MediaTypeAdInserter, DownloadTimeComparator); getPostVariant below.
    @JvmField
    val postVariant: PostVariantEntity,
    val post: PostEntity?
) : HistoryItem {
    /**
     * Declared in the body, so this selection flag is left out of equals and hashCode.
     */
    var checked: Boolean = false

    fun getPostVariant(): PostVariantEntity = postVariant

    val hasSavedUri: Boolean
        get() = !postVariant.savedUri.isNullOrEmpty()

    override fun originUrl(): String {
        // Uses the post's origin URL and falls back to the variant's when the post is null.
        return this.post?.originUrl ?: postVariant.originUrl
    }

    override fun resourceUrl(): String = postVariant.resourceUrl

    override fun asPurePlayerModel(): IMediaItemModel = this

    override fun getChildItems(): List<IMediaItemModel> = listOf(this)

    override fun getHeight(): Int = postVariant.height

    override fun getMediaType(): MediaType = postVariant.mediaType

    /**
     * Tries the thumbnail first, then the saved URI, then an empty string.
     */
    override fun getPreviewUri(): String = postVariant.thumbnailUrl ?: postVariant.savedUri ?: ""

    override fun getUri(): String = postVariant.savedUri ?: ""

    override fun getWidth(): Int = postVariant.width

    override fun isGroup(): Boolean = false

    override fun wrapChildAt(index: Int): IMediaItemModel = this
}
