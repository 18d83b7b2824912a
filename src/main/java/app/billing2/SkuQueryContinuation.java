/*
 * Frame for PurchaseVerifier.verifyPurchase, keeping an object, a List, a String and a LockHolder
 * between suspensions.
 */
package app.billing2;

import java.util.List;

import kotlin.coroutines.Continuation;

import jt.Continuation2;

import uw.LockHolder;

public final class SkuQueryContinuation extends Continuation2 {
    public Object L$0;
    public List L$1;
    public String L$2;
    public LockHolder L$3;
    public Object result;
    public int label;
    public final PurchaseVerifier this$0;

    public SkuQueryContinuation(final PurchaseVerifier this$0, final Continuation continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the top bit of label leaves its low bits intact; verifyPurchase is then called
        // with three nulls and this frame to continue.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyPurchase(null, null, null, this);
    }
}
