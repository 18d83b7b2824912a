/*
 * Frame for VipBillingManager.initWithTiming with a long slot J$0 kept across suspension; resuming
 * records the result, sets label's sign bit and re-enters initWithTiming with this frame.
 */
package app.billing2;

import jt.Continuation2;

public final class TimedContinuation extends Continuation2 {
    public long J$0;
    public Object result;
    public int label;
    public final VipBillingManager this$0;

    public TimedContinuation(final VipBillingManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initWithTiming(this);
    }
}
