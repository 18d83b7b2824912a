package da

import androidx.compose.runtime.MutableState
import app.download.state.DownloadItem
import app.ui.common.UiAction

/** Opens the download history. */
object OpenHistory : UiAction

/** Opens the list of running downloads. */
object OpenDownloading : UiAction

/** Opens the navigator's launch page. */
object LaunchPage : UiAction

/** Shows a reward ad that unlocks batch download. */
object UnlockBatchDownload : UiAction

/** Plays item, with playlist as the player's queue. */
class PlayMedia(val playlist: List<DownloadItem>, val item: DownloadItem) : UiAction

/** Loads and shows the batch-download reward ad; state is 1 while it loads and 0 after. */
class RewardBatchDownload(val state: MutableState<Int>) : UiAction

/** Enqueues each item as a batch download. */
class StartBatchDownload(val items: List<DownloadItem>) : UiAction

/** Resumes each item's download. */
class ResumeDownloads(val items: List<DownloadItem>) : UiAction

/** Sends a link the user reports to the feedback form. */
class SubmitLink(val userLink: String) : UiAction
