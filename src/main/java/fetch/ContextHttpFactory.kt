package fetch

import android.content.Context
import okhttp3.OkHttpClient

/**
 * The HTTP settings the media cache's upstream source is built from (ActionDispatcher 17).
 */
class ContextHttpFactory(val context: Context?, val okHttpClient: OkHttpClient) {
    val userAgent: String = System.getProperty("http.agent") ?: ""
}
