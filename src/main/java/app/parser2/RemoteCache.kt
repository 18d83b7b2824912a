package app.parser2

import app.fetch.FetchCoordinator
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

class RemoteCache(okHttpClient: OkHttpClient)
    : FetchCoordinator<MediaParser>(null, mediaEntryItemFactoryLambda) {

    val sources = listOf(MediaParser(okHttpClient))

    override fun getFetchers() = sources

    /**
     * Loaded values keyed by URL; starts empty and only grows.
     */
    val stateFlow = MutableStateFlow<Map<String, Long>>(emptyMap())



}
