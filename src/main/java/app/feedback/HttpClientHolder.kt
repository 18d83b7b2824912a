package app.feedback

import okhttp3.OkHttpClient

/** The app's shared OkHttp client, handed over by App. */
object HttpClientHolder {

    var httpClient: OkHttpClient? = null
}
