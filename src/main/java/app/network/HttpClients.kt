package app.network

import okhttp3.OkHttpClient
import zj.HttpClientKt

/**
 * The OkHttp client shared by the JS-script HTTP callbacks. Built on first use; callers that need
 * other settings derive a client with newBuilder(). Like HttpClientKt.execute, it sends every
 * request to HttpClientKt.serverOverride when that is set (path and query are kept), so runs and
 * tests can point the scripts at a local server.
 */
object HttpClients {
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val server = HttpClientKt.serverOverride
                if (server == null) {
                    chain.proceed(request)
                } else {
                    chain.proceed(request.newBuilder().url(HttpClientKt.onServer(request.url, server)).build())
                }
            }
            .build()
    }
}
