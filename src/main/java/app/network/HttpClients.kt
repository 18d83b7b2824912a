package app.network

import okhttp3.OkHttpClient

/**
 * The OkHttp client shared by the JS-script HTTP callbacks. Built on first use; callers that need
 * other settings derive a client with newBuilder().
 */
object HttpClients {
    val okHttpClient: OkHttpClient by lazy { OkHttpClient() }
}
