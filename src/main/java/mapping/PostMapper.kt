package mapping

import app.history.HistoryItem
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo

/** Turns a history entry back into the variant that can be downloaded. */
object PostMapper {

    /** The stored variant of the entry; null for an entry that holds none. */
    fun toVariant(item: HistoryItem): PostVariantEntity? = (item as? PostVariantWithPostInfo)?.postVariant

    /** The entry as a variant with its post's info; null for an entry that is none. */
    fun postVariantOf(item: HistoryItem): PostVariantWithPostInfo? = item as? PostVariantWithPostInfo
}

/** The stored variant of a history entry, as the players' download buttons read it. */
fun toPostVariant(item: HistoryItem): PostVariantEntity? = PostMapper.toVariant(item)
