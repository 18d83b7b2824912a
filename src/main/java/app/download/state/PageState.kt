package app.download.state

/** The paging state of a batch list: where the next page starts and how the last load ended. */
data class PageState(
    val pageInfo: PageInfo,
    val status: LoadStatus,
)
