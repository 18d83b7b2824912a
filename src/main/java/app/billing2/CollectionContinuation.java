/*
 * Suspension frame for BillingConnectionManager.queryAllPurchases, keeping a Collection and an
 * Iterator in its slots between suspensions.
 */
package app.billing2;

import java.util.Collection;
import java.util.Iterator;

import jt.Continuation2;

public final class CollectionContinuation extends Continuation2 {
    public Collection L$0;
    public Iterator L$1;
    public Object result;
    public int label;
    public final BillingConnectionManager this$0;

    public CollectionContinuation(final BillingConnectionManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets the top bit and keeps the low bits, e.g. label 1
        // becomes -2147483647, before the frame re-enters queryAllPurchases.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queryAllPurchases(this);
    }
}
