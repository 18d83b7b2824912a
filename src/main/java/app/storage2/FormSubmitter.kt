package app.storage2

import app.network.HttpClients
import okhttp3.FormBody
import okhttp3.Request

/**
 * Posts a web form (url-encoded fields) through the shared client, which honours the server
 * override that runs and tests set. A failed post is dropped.
 */
object FormSubmitter {
    fun post(url: String, fields: () -> Map<String, String>) {
        val body = FormBody.Builder().apply {
            fields().forEach { (name, value) -> add(name, value) }
        }.build()
        runCatching {
            HttpClients.okHttpClient.newCall(Request.Builder().url(url).post(body).build()).execute().close()
        }
    }
}
