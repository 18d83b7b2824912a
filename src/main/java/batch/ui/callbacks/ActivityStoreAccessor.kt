/*
 * On invoke, returns the activity's view-model factory for kind 0, its view-model store for kind
 * 1, or its default creation extras for any other kind.
 */
package batch.ui.callbacks

import com.android.now.batch.ui.BatchDownloadActivity
import kotlin.jvm.functions.Function0

class ActivityStoreAccessor(
    val activity: BatchDownloadActivity,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
