/*
 * Frame for VipBillingManager.launchSubscribeFlow, holding an Activity, three object slots and an
 * int across suspension.
 */
package app.billing2;

import android.app.Activity;

import jt.Continuation2;

public final class LaunchBillingFlowContinuation extends Continuation2 {
    public Object L$0;
    public Activity L$1;
    public Object L$2;
    public Object L$3;
    public int I$0;
    public Object result;
    public int label;
    public final VipBillingManager this$0;

    public LaunchBillingFlowContinuation(final VipBillingManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // With the top bit set, e.g. label 2 becomes -2147483646, launchSubscribeFlow is
        // re-entered with null and 0 arguments and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.launchSubscribeFlow(null, null, null, 0, null, this);
    }
}
