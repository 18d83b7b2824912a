/*
 * Log text built lazily from a subject and a double, in a format chosen by messageId when invoke
 * runs.
 */
package app.config2;

import ads.model.AdValueInfo;

import kotlin.jvm.functions.Function0;

public final class KeyDoubleResultMessage implements Function0 {
    public final int messageId;
    public final Object subject;
    public final double amount;

    public KeyDoubleResultMessage(Object obj, double d, int i) {
        this.messageId = i;
        this.subject = obj;
        this.amount = d;
    }

    public final Object invoke() {
        double d = this.amount;
        Object obj = this.subject;
        // The cast depends on the id: id 0 needs subject to be a String, and any other id needs an
        // AdValueInfo; the wrong type throws ClassCastException. For example, id 0 with "k" and
        // 1.5 gives "key: k, result(Double): 1.5".
        switch (this.messageId) {
            case 0:
                StringBuilder sb = new StringBuilder("key: ");
                sb.append((String) obj);
                sb.append(", result(Double): ");
                sb.append(d);
                return sb.toString();
            default:
                return "logTotalValue001: current value = " + ((AdValueInfo) obj).getValue() + ", new total value = " + d;
        }
    }
}
