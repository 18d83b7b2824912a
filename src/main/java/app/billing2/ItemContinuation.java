/*
 * Frame for BillingConnectionManager.acknowledgePurchase, keeping a UriSource in L$0 across
 * suspension; on resume the method is re-entered with null, 0L and this frame holding the stored
 * result.
 */
package app.billing2;

import app.activity.UriSource;

import jt.Continuation2;

public final class ItemContinuation extends Continuation2 {
    public UriSource L$0;
    public Object result;
    public int label;
    public final BillingConnectionManager this$0;

    public ItemContinuation(final BillingConnectionManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.acknowledgePurchase(null, 0L, this);
    }
}
