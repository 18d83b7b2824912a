package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Logs every value the flow emits under the given tag and passes it on unchanged.
 */
fun <T> Flow<T>.logEvents(tag: String): Flow<T> = onEach { Timber.tag(tag).d("emit: %s", it) }
