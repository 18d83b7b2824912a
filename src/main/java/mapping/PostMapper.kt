package mapping

import app.history.HistoryItem
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo

/** Turns a history entry back into the variant that can be downloaded. */
object PostMapper {

    /** The stored variant of the entry; null for an entry that holds none. */
    fun toVariant(item: HistoryItem): PostVariantEntity? = (item as? PostVariantWithPostInfo)?.postVariant
}

/** The stored variant of a history entry, as the players' download buttons read it. */
fun toPostVariant(item: HistoryItem): PostVariantEntity? = PostMapper.toVariant(item)
