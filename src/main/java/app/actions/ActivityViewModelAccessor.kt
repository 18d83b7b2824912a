/*
 * Returns one of the purchase activity's view-model pieces when called: kind 0 gives the provider
 * factory, 1 the store, any other value the creation extras.
 */
package app.actions

import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity

class ActivityViewModelAccessor(
    private val activity: PurchaseActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
