/*
 * Frame for VipBillingManager.refreshAndHandle with one extra VipBillingManager slot; on resume it
 * stores the delivered result, sets the top bit of label and calls refreshAndHandle with itself.
 */
package app.billing2;

import jt.Continuation2;

public final class RetryConnectionContinuation extends Continuation2 {
    public VipBillingManager L$1;
    public Object result;
    public int label;
    public final VipBillingManager this$0;

    public RetryConnectionContinuation(final VipBillingManager this$0, final Continuation2 continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshAndHandle(this);
    }
}
