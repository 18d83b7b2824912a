/*
 * Frame for BillingConnectionManager.consumePurchase that keeps a MultiHolder in L$0 across
 * suspension; resuming stores the result, sets label's top bit and re-enters consumePurchase with
 * null and this frame.
 */
package app.billing2;

import jt.Continuation2;

import app.util2.MultiHolder;

public final class RequestContinuation extends Continuation2 {
    public MultiHolder L$0;
    public Object result;
    public int label;
    public final BillingConnectionManager this$0;

    public RequestContinuation(final BillingConnectionManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.consumePurchase(null, this);
    }
}
