package zj

import okhttp3.OkHttpClient

/**
 * The OkHttp client that the spider scripts' requests go through. Like HttpClientKt.execute, it
 * sends every request to HttpClientKt.serverOverride when that is set (path and query are kept),
 * so runs and tests can point the scripts at a local server.
 */
val httpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            val server = HttpClientKt.serverOverride
            if (server == null) {
                chain.proceed(request)
            } else {
                val url = request.url.newBuilder()
                    .scheme(server.scheme)
                    .host(server.host)
                    .port(server.port)
                    .build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }
        .build()
}
