/*
 * Frame for VipBillingManager.restorePurchases carrying a List, an Iterator and a Purchase across
 * suspension; resuming records the result, flags the top bit of label and calls restorePurchases
 * with two nulls and this frame.
 */
package app.billing2;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

import jt.Continuation2;

public final class PurchasesContinuation extends Continuation2 {
    public List L$1;
    public Iterator L$2;
    public Purchase L$3;
    public Object result;
    public int label;
    public final VipBillingManager this$0;

    public PurchasesContinuation(final VipBillingManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.restorePurchases(null, null, this);
    }
}
