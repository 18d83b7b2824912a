/*
 * Keeps the suspended state of BillingManager.handlePurchase between resumptions: the L$ and I$
 * fields hold its locals and label holds its resume point. Resuming stores the result, sets
 * label's sign bit and calls handlePurchase again with null arguments, so it reads its state from
 * this object.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class BillingContinuation extends ContinuationImpl {
    public String L$0;
    public Purchase L$1;
    public Function1 L$2;
    public Object L$3;
    public int I$0;
    public Object result;
    public int label;
    public final BillingManager this$0;

    public BillingContinuation(BillingManager billingManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handlePurchase(null, null, null, null, null, this);
    }
}
