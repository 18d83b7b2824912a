/*
 * When resumed, this continuation stores the resumed value, sets the sign bit of label, and calls
 * emit on the collector again with a null value, passing itself as the continuation.
 */
package app.download.ui2;

import app.ui.layout.FlowCollector;
import coroutineimpl.Continuation2;
import kotlin.coroutines.Continuation;

/**
 * Continuation of a suspending emit on the FlowCollector.
 */
public final class EmitContinuation extends Continuation2 {
    public Object result;
    public int label;

    public final FlowCollector flow;

    public EmitContinuation(FlowCollector flow, Continuation cont) {
        super(cont);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // The value emit returns is passed straight back to the caller, suspended marker included.
        return this.flow.emit(null, this);
    }
}
