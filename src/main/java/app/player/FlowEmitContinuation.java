/*
 * Continuation frame for CollectorWrapper.emit. On resume it saves the result, sets the top bit of
 * label and calls emit again with a null value, passing itself so emit can continue from its saved
 * state.
 */
package app.player;

import app.ui.layout.CollectorWrapper;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    /**
     * Collector whose emit is re-entered on each resume.
     */
    public final CollectorWrapper this$0;

    public FlowEmitContinuation(CollectorWrapper collectorWrapper, Continuation continuation) {
        super(continuation);
        this.this$0 = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
