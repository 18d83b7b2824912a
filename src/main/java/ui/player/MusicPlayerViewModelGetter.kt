package ui.player

import com.synerix.android.downloader.scaffold.ui.feature.music.MusicPlayerActivity

class MusicPlayerViewModelGetter(
    private val activity: MusicPlayerActivity,
    private val target: Int
) : () -> Any {

    // target picks which view model source of the activity is handed out
    override fun invoke(): Any =
        when (target) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
