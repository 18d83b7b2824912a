/*
 * Sends one event name to the user-place service and hands returned data to a callback. upload
 * resolves the lazily built api, logs the name and parsed result, and calls onResult only when
 * data is non-null; thrown errors are logged and swallowed.
 */
package app.tracking

import app.ads3.AdConfigProvider
import app.messages.TextMessage
import app.spider.SwitchFunction
import app.util3.TaggedLogger
import app.values.ValueMessage
import okhttp3.OkHttpClient

class EventUploader(
    val config: AppConfig,
    val httpClient: OkHttpClient,
    val logger: TaggedLogger
) {
    val endpointUrl = "https://event-track.example/v1/user_place"
    val lazyDependency = lazy(UploaderLazyInitializer(this, 0))

    // Resolves to the UserPlaceApi used for the request
    val api = lazy(UploaderLazyInitializer(this, 1))

    suspend fun upload(eventName: String, onResult: SwitchFunction?) {
        try {
            logger.debug(TextMessage(eventName, 4))
            // The event name is sent as the app_uid field of the request body.
            val eventResult = (api.value as UserPlaceApi).fetchUserPlace(eventName)
            logger.debug(ValueMessage(eventResult, 23))
            val data = eventResult?.data
            if (data != null) {
                onResult?.invoke(data)
            }
        } catch (e: Throwable) {
            logger.error(e, AdConfigProvider(5))
        }
    }
}
