/*
 * Holds paging cursor state, serialized by PageInfoSerializer, which requires has_next_page
 * despite its default.
 */
package app.download.state

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PageInfoSerializer::class)
data class PageInfo(
    @SerialName("end_cursor")
    val endCursor: String? = "",
    @SerialName("has_next_page")
    val hasNextPage: Boolean = false
) {
    companion object {

    }
}
