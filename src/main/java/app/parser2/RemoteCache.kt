/*
 * Coordinates parse requests that resolve to Long values through one MediaParser step, and keeps a
 * state flow mapping each URL to its loaded value.
 */
package app.parser2

import app.fetch.FetchCoordinator
import app.fetch.FetchResult
import app.request.ParseRequest
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

class RemoteCache(okHttpClient: OkHttpClient)
    : FetchCoordinator<ParseRequest, FetchResult<ParseRequest, Long>, Long>(null, ::FetchResult, false) {

    val sources = listOf(MediaParser(okHttpClient))

    override val steps get() = sources

    val stateFlow = MutableStateFlow<Map<String, Long>>(emptyMap())



}
