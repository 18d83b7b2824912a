package jl

import app.purchase.vip.ParseManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the parse module's headers (ParseConfig.headerSupplier) to each request; a header the
 * request already carries is kept.
 */
class RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = ParseManager.config?.headerSupplier?.headers().orEmpty()
        if (headers.isEmpty()) {
            return chain.proceed(request)
        }
        val builder = request.newBuilder()
        for ((name, value) in headers) {
            if (request.header(name) == null) {
                builder.header(name, value)
            }
        }
        return chain.proceed(builder.build())
    }
}
