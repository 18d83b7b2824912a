/*
 * Builds an error message for a failed HTTP request on demand by putting a fixed prefix before the
 * stored throwable's message.
 */
package app.jsbridge;

import kotlin.jvm.functions.Function0;

public final class HttpErrorLambda implements Function0 {
    public final int kind;
    public final Throwable error;

    public HttpErrorLambda(Throwable throwable, int kind) {
        this.kind = kind;
        this.error = throwable;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other kind produce the same text, so the kind value does not change the
        // result.
        switch(this.kind) {
            case 0:
                Throwable e = this.error;
                // A throwable with no message yields null here, and that null is what gets joined
                // to the prefix.
                String msg = e.getMessage();
                return com.tradplus.ads.common.serialization.parser.deserializer.a_2.m("execute http request error: ", msg);
        }

        Throwable e2 = this.error;
        String msg2 = e2.getMessage();
        return com.tradplus.ads.common.serialization.parser.deserializer.a_2.m("execute http request error: ", msg2);
    }
}
