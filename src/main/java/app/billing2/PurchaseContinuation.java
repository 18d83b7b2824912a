/*
 * Frame for PurchaseVerifier.processPurchase, keeping a Purchase, a SkuDetailsWrapper, two
 * Strings, an object and a boolean across suspension.
 */
package app.billing2;

import com.android.billingclient.api.Purchase;
import com.synerix.android.purchase2.data.entity.product.SkuDetailsWrapper;

import jt.Continuation2;

public final class PurchaseContinuation extends Continuation2 {
    public Object L$1;
    public String L$2;
    public String L$3;
    public Purchase L$4;
    public SkuDetailsWrapper L$5;
    public boolean Z$0;
    public Object result;
    public int label;
    public final PurchaseVerifier this$0;

    public PurchaseContinuation(final PurchaseVerifier this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processPurchase(null, null, null, this);
    }
}
