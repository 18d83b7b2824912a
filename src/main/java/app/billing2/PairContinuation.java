/*
 * Frame for VipBillingManager.processPurchases that keeps two object slots and a List between
 * suspensions; each resume stores the result, flags label and re-enters processPurchases with
 * three nulls and this frame.
 */
package app.billing2;

import java.util.List;

import jt.Continuation2;

public final class PairContinuation extends Continuation2 {
    public Object L$0;
    public Object L$1;
    public List L$2;
    public Object result;
    public int label;
    public final VipBillingManager this$0;

    public PairContinuation(final VipBillingManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processPurchases(null, null, null, this);
    }
}
