/*
 * Wraps an install referrer client so its connection can be closed later from a callback. Invoking
 * it ends the connection and returns Unit.
 */
package app.referrer;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReferrerCloser implements Function0 {
    public final int mode;
    public final InstallReferrerClient client;

    public ReferrerCloser(InstallReferrerClient client, int mode) {
        this.mode = mode;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        InstallReferrerClient localClient = this.client;
        // The mode only chooses between two identical branches, so any int value closes the
        // connection the same way.
        switch (this.mode) {
            case 0: {
                localClient.endConnection();
                return Unit.INSTANCE;
            }
            default: {
                localClient.endConnection();
                return Unit.INSTANCE;
            }
        }
    }
}
