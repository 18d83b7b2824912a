/*
 * Builds a log line about an ad value record only when invoke is called. The kind chosen at
 * construction picks the message: an overtime-reset line or a threshold-exceeded report line.
 */
package app.advalue;

import kotlin.jvm.functions.Function0;

public final class AdValueLogTask implements Function0 {
    public final int kind;
    public final AdValueRecord adRecord;

    public AdValueLogTask(AdValueRecord record, int value) {
        this.kind = value;
        this.adRecord = record;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb;
        // Only kind 0 gives the reset message; every other kind gives the report message, which
        // also includes adValue.
        switch (this.kind) {
            case 0:
                sb = new StringBuilder("logAdValue: recordKey: ");
                sb.append(this.adRecord.recordKey);
                sb.append(", overtime -> reset");
                return sb.toString();
            default:
                sb = new StringBuilder("logAdValue: recordKey: ");
                sb.append(this.adRecord.recordKey);
                sb.append(", valueThreshold: ");
                sb.append(this.adRecord.adValue);
                sb.append(", overValue -> report & clear");
                return sb.toString();
        }
    }
}
