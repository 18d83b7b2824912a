/*
 * Lazily supplies one part of the activity's view-model setup, chosen by kind: 1 gives the store,
 * 0 the default factory, and any other value the default creation extras.
 */
package app.subscription

import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity

class ActivityViewModelSupplier(
    private val activity: SubsManagementActivity,
    private val kind: Int
) : (() -> Any) {

    override fun invoke(): Any {
        return when (kind) {
            1 -> activity.viewModelStore
            0 -> activity.defaultViewModelProviderFactory
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
