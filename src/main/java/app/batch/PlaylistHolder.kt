package app.batch

import app.download.state.DownloadItem

/**
 * The queue the player reads when ActionRouter opens it for one item of a list.
 */
object PlaylistHolder {
    val items: MutableList<DownloadItem> = ArrayList()
}
