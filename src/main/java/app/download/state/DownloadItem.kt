package app.download.state

/**
 * One photo or video of a profile in the batch-download list: its thumbnail ([path]), download
 * [url] and media [type] ("image" or "video"), the download [state] the list shows, and whether it
 * is selected. [owner] is the profile it was listed for.
 */
data class DownloadItem(
    val path: String,
    val url: String,
    val type: String,
    val name: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val customName: String? = null,
    val id: String = "",
    val meta: Meta? = null,
    val duration: Long = 0L,
    val size: Long = 0L,
    val state: DownloadState = DownloadState.Idle,
    val isSelected: Boolean = false,
    val owner: UserInfo? = null,
) {

    fun isVideo(): Boolean = type == "video"

    /** Where the saved post's cover comes from once the item is downloaded. */
    data class Meta(val thumbPath: String?, val coverUrl: String?)
}
