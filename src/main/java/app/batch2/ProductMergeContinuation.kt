/*
 * Merges a freshly loaded product list with a cached one, chosen by mode. Mode 0 keeps each new
 * download item but carries over the state of the first cached item with the same id. Any other
 * mode replaces each new resource with a matching cached one, logging each replacement.
 */
package app.batch2

import app.analytics.AnalyticsHolder
import app.download.state.DownloadItem
import app.download.ui.PostResource
import logging.ItemLogMessage

class ProductMergeContinuation(private val mode: Int) {

    suspend operator fun invoke(sources: List<*>, cached: List<*>): List<Any?> = when (mode) {
        0 -> {
            val existing = cached as List<DownloadItem>
            AnalyticsHolder.log(LogMessageSupplier(existing, 0))
            val updates = sources as Iterable<DownloadItem>
            updates.map { item ->
                val match = existing.firstOrNull { it.id == item.id }
                match?.let { item.copy(state = it.state) } ?: item
            }
        }
        else -> {
            val incoming = cached as Iterable<PostResource>
            (sources as Iterable<PostResource>).map { resource ->
                // prefer the cached entry that points at the same variant
                incoming.firstOrNull { it.variantInfo?.variant?.id == resource.variantInfo?.variant?.id }?.let {
                    AnalyticsHolder.log(ItemLogMessage(it, 3))
                    it
                } ?: resource
            }
        }
    }
}
