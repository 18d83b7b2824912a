/*
 * Frame for VipBillingManager.handlePurchases that carries two Lists through suspension; resuming
 * saves the delivered result, marks label's top bit and calls handlePurchases with null and this
 * frame.
 */
package app.billing2;

import java.util.List;

import jt.Continuation2;

public final class ProductsContinuation extends Continuation2 {
    public List L$0;
    public List L$1;
    public Object result;
    public int label;
    public final VipBillingManager this$0;

    public ProductsContinuation(final VipBillingManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handlePurchases(null, this);
    }
}
