package app.util3;

import lx.f0_2;
import lx.l0_2;
import lx.x_2;
import lx.y_2;

/**
 * Repeats the request after a failure or an unsuccessful response, up to three retries.
 */
public final class RetryInterceptor implements y_2 {
    @Override // lx.y_2
    public final l0_2 intercept(x_2 chain) {
        f0_2 request = ((qx.f_2) chain).e;
        int attempt = 0;
        while (true) {
            try {
                l0_2 response = ((qx.f_2) chain).b(request);
                // attempt counts retries, so there are at most four calls; after three retries the
                // last response is returned even if unsuccessful.
                if (response.h() || attempt >= 3) {
                    return response;
                }
                attempt++;
            } catch (Throwable throwable) {
                if (attempt >= 3) {
                    // After the third retry the exception propagates to the caller.
                    throw throwable;
                }
                attempt++;
            }
        }
    }
}
