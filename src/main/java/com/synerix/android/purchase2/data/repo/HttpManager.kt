package com.synerix.android.purchase2.data.repo

import app.network.HttpClients
import okhttp3.OkHttpClient

/** The purchase code's HTTP access: the app's shared OkHttp client, and its log line. */
object HttpManager {
    val okhttpClient: OkHttpClient
        get() = HttpClients.okHttpClient

    @JvmStatic
    fun logMessage(value: Any?): String = "HttpManager: $value"

    /** The manager a lazy holder hands out. */
    @JvmStatic
    fun createInstance(): HttpManager = this
}
