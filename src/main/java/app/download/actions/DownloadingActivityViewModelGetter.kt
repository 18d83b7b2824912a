package app.download.actions

import com.synerix.android.downloader.downloading.DownloadingActivity

class DownloadingActivityViewModelGetter(
    private val activity: DownloadingActivity,
    private val target: Int
) : () -> Any {

    // target picks which view model source of the activity is handed out
    override fun invoke(): Any =
        when (target) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
