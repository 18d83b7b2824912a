/*
 * Frame for the emit method of a Flow2; resuming stores the delivered result, sets the top bit of
 * label and calls emit with a null value and this frame.
 */
package app.subscription;

import jt.Continuation2;

import kotlin.coroutines.Continuation;

import app.prefs.Flow2;

public final class FlowCollectContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final Flow2 this$0;

    public FlowCollectContinuation(final Flow2 this$0, final Continuation continuation) {
        this.this$0 = this$0;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
