package preview

import app.download.state.DownloadItem

/** The items of a parse result being previewed in the player before they are saved; empty when none. */
object PreviewCache {
    @JvmField
    val items: MutableList<DownloadItem> = mutableListOf()
}
