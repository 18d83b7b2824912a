package app.tracking

import cloudapi.CloudApiSignConfig
import cloudapi.CloudApiSigner
import zj.HttpClientKt

/**
 * The lazy parts of an EventUploader: kind 0 the request signer (keyed with the config's secret
 * key), kind 1 the UserPlaceApi. The endpoint goes to HttpClientKt.serverOverride when that is set.
 */
class UploaderLazyInitializer(private val uploader: EventUploader, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> CloudApiSigner(CloudApiSignConfig(uploader.config.secretKey))
        else -> UserPlaceApi(
            uploader.config,
            uploader.httpClient,
            uploader.lazyDependency.value as CloudApiSigner,
            HttpClientKt.resolve(uploader.endpointUrl),
            uploader.logger
        )
    }
}
