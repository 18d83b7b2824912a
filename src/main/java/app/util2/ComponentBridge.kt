package app.util2

import okhttp3.OkHttpClient

/**
 * The realtime event service's upload bridge (analytics3.ProviderFactory kind 1 builds it): the
 * server it posts event batches to, the owner's callbacks and the HTTP client. Its requests are
 * signed with [apiKey] (ActionDispatcher kind 15 builds the signer from it); the key is null until
 * the service that owns the bridge sets it.
 */
class ComponentBridge(val serverUrl: String, val callbacks: Any?, val httpClient: OkHttpClient) {
    var apiKey: String? = null
}
