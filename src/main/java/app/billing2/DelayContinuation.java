/*
 * Frame for BillingConnectionManager.waitForReconnectDelay; J$0 is a long slot kept across
 * suspension, and resuming calls that method with 0L and this frame rather than the original
 * delay.
 */
package app.billing2;

import jt.Continuation2;

public final class DelayContinuation extends Continuation2 {
    public long J$0;
    public Object result;
    public int label;
    public final BillingConnectionManager this$0;

    public DelayContinuation(final BillingConnectionManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForReconnectDelay(0L, this);
    }
}
