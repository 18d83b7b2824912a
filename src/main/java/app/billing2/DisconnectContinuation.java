/*
 * Frame for VipBillingManager.initialize, kept across its suspension; invokeSuspend records the
 * resumed result, sets label's sign bit and enters initialize again with this frame.
 */
package app.billing2;

import jt.Continuation2;

public final class DisconnectContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final VipBillingManager this$0;

    public DisconnectContinuation(final VipBillingManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initialize(this);
    }
}
