package app.download.state

/** One page of a profile's media: its items and where the next page starts. */
data class PageResponse<T>(
    val pageInfo: PageInfo,
    val list: List<T>,
)
