package batch.ui.callbacks

import com.android.now.batch.ui.BatchDownloadActivity
import app.promo.banner.EventCollector
import kotlinx.coroutines.CoroutineScope
import navigation.PromptScreen

/**
 * Forwards the events of [screen] to [activity] while the coroutine runs.
 */
class ObserveBatchFlowCoroutine(
    val screen: PromptScreen,
    val activity: BatchDownloadActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the events flow completes or the launching scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        screen.events.collect(EventCollector(activity, 7))
    }
}
