/*
 * Holds the suspended state of MappingCollector.emit for one call. When resumed, invokeSuspend
 * stores the value it resumed with, marks state, and calls emit again with itself as the
 * continuation, so emit can read result and state back from this object.
 */
package app.batch2;

import app.ui.layout.MappingCollector;

import jt.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ItemEmitContinuation extends ContinuationImpl {
    public final MappingCollector flow;
    public Object result;
    public int state;

    public ItemEmitContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result holds whatever the awaited call resumed with, success or failure, for emit to
        // read.
        this.result = obj;
        // flags the call as a resumption
        this.state |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
