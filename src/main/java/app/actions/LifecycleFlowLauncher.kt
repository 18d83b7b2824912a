/*
 * Starts a new PurchaseStateCollector each time the purchase activity reaches CREATED, and cancels
 * it when the lifecycle falls below that state.
 */
package app.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity

class LifecycleFlowLauncher(private val activity: PurchaseActivity) {
    suspend fun launch() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            PurchaseStateCollector(activity).collect()
        }
    }
}
