/*
 * Supplies one of the activity's view-model parts on demand, picked by modeIndex: the
 * ViewModelStore for 0 and 3, the factory for 2, and the creation extras for 1 or any other value.
 */
package app.download.ui2

import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelProvider(
    val activity: PrivateHistoryActivity,
    val modeIndex: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (this.modeIndex) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.defaultViewModelProviderFactory
            3 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
