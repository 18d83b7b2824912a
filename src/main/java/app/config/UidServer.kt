package app.config

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import zj.HttpClientKt

/**
 * The setting through which the uid login reads its server address. When serverOverride is set,
 * the login URL keeps its path and query but goes to that server (scheme, host and port); runs and
 * tests point it at a server on 127.0.0.1. Read when a UidManager is built.
 */
object UidServer {

    @Volatile
    var serverOverride: HttpUrl? = null

    fun resolve(url: String): String {
        val server = serverOverride ?: return url
        return HttpClientKt.onServer(url.toHttpUrl(), server).toString()
    }
}
