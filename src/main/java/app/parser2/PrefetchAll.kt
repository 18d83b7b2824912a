/*
 * Fetches every URL concurrently through a RemoteCache, merges each successful value into its
 * state flow, and returns results in the set's iteration order.
 */
package app.parser2

import app.request.ParseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.update

class PrefetchAll(
    private val urls: Set<String>,
    private val cache: RemoteCache
) {

    suspend operator fun invoke(scope: CoroutineScope): List<Long?> {
        return urls.map {
            scope.async {
                // Any exception becomes null, so one failed URL does not make awaitAll throw.
                val loaded = runCatching { cache.process(ParseRequest(it)).data }.getOrNull()
                if (loaded != null) {
                    // update retries on contention, so concurrent merges keep every entry.
                    cache.stateFlow.update { previous ->
                        previous + (it to loaded)
                    }
                }
                loaded
            }
        }.awaitAll()
    }
}
