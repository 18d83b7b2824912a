/*
 * Frame for BillingConnectionManager.queryProductDetails that keeps a QueryParams in L$1; resuming
 * stores the result, flags label's top bit and calls queryProductDetails with null, 0L and this
 * frame.
 */
package app.billing2;

import app.ui.QueryParams;

import jt.Continuation2;

public final class StateContinuation extends Continuation2 {
    public QueryParams L$1;
    public Object result;
    public int label;
    public final BillingConnectionManager this$0;

    public StateContinuation(final BillingConnectionManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queryProductDetails(null, 0L, this);
    }
}
