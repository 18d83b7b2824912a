package zj

import app.network.HttpClients
import okhttp3.OkHttpClient

/** The shared OkHttp client, as the script callbacks name it (app.network.HttpClients). */
val httpClient: OkHttpClient
    get() = HttpClients.okHttpClient
