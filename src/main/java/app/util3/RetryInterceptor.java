/*
 * OkHttp interceptor that retries the same request on failure.
 */
package app.util3;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Repeats the request after a failure or an unsuccessful response, up to three retries.
 */
public final class RetryInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        int attempt = 0;
        while (true) {
            try {
                Response response = chain.proceed(request);
                if (response.isSuccessful() || attempt >= 3) {
                    return response;
                }
                // The unsuccessful response is closed before retrying, which releases its body and
                // connection.
                response.close();
                attempt++;
            } catch (Throwable throwable) {
                if (attempt >= 3) {
                    throw throwable;
                }
                attempt++;
            }
        }
    }
}
