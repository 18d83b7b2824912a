/*
 * Frame for VipBillingManager.subscribe, keeping the Activity and SkuDetails across suspension.
 */
package app.billing2;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import jt.Continuation2;

public final class SkuDetailsContinuation extends Continuation2 {
    public Activity L$0;
    public SkuDetails L$1;
    public Object result;
    public int label;
    public final VipBillingManager this$0;

    public SkuDetailsContinuation(final VipBillingManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE, e.g. turning 1 into -2147483647, keeps the low bits; subscribe
        // then runs with three nulls and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.subscribe(null, null, null, this);
    }
}
