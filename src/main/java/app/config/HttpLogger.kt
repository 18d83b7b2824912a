/*
 * Forwards each OkHttp logging line to the requester's listener, when one is set.
 */
package app.config

import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger(val loginRequester: LoginRequester) : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        loginRequester.listener?.logMessage { message }
    }
}
