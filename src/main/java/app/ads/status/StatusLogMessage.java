/*
 * Produces a log message for an integer status on demand: invoke picks a text by kind and puts the
 * status into it. Kinds 0 to 5 join a fixed label with the status, kinds 6 to 8 hand the status
 * and retry text to a_2 helpers, and any kind from 9 up returns a number rather than text.
 */
package app.ads.status;

import app.ads.info.StatusInfo;
import com.tradplus.ads.common.serialization.parser.deserializer.a_2;
import kotlin.jvm.functions.Function0;

public final class StatusLogMessage implements Function0 {

    public final int kind;

    public final int status;


    /**
     * The first argument is the status and the second the kind, the reverse of the field order.
     */
    public StatusLogMessage(int i, int i2) {
        this.kind = i2;
        this.status = i;
    }

    public StatusLogMessage(int i, StatusInfo info, int kind) {
        this.kind = kind;
        this.status = i;
    }

    @Override // st.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "onGetUpdatedStatus: status: " + this.status;
            case 1:
                return "onGetInitStatus: status: " + this.status;
            case 2:
                return "onInstallReferrerSetupFinished, responseCode=" + this.status;
            case 3:
                return "totalWeight >>> " + this.status;
            case 4:
                return "Check login " + this.status;
            case 5:
                return "onInstallReferrerSetupFinished, responseCode=" + this.status;
            case 6:
                StringBuilder sb2 = a_2.v("[", Thread.currentThread().getName(), "]cacheWithRetry(");
                return a_2.h(this.status, "/3) start...", sb2);
            case 7:
                StringBuilder sb3 = a_2.v("[", Thread.currentThread().getName(), "]cacheWithRetry(");
                return a_2.h(this.status, "/3) success", sb3);
            case 8:
                StringBuilder sb4 = new StringBuilder("cacheWithRetry(");
                return a_2.h(this.status, "/3) failed, will retry", sb4);
            case 9:
                int i = this.status;
                // Values above 1 are scaled by 100 and the rest are kept, so 3 gives 300 while 1,
                // 0 and negatives come back unchanged, boxed as an Integer.
                return i > 1 ? i * 100 : i;
            default:
                int i2 = this.status;
                return i2 > 1 ? i2 * 100 : i2;
        }
    }
}
