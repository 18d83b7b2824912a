/*
 * Packages an uploader, event name and callback as a suspend block over a CoroutineScope that
 * ignores the scope and runs upload.
 */
package app.tracking

import app.spider.SwitchFunction
import kotlinx.coroutines.CoroutineScope

class PlaceUploadContinuation(
    private val uploader: EventUploader,
    private val eventName: String,
    private val onResult: SwitchFunction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uploader.upload(eventName, onResult)
    }
}
