/*
 * Holds result and label across a suspension of ValueCollector.emit. On resumption it stores the
 * result, sets label's top bit, and calls emit again with null and itself.
 */
package app.download.actions;

import app.ui.layout.ValueCollector;

import jt.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final ValueCollector collector;

    public FlowCollectContinuationB(ValueCollector valueCollector, Continuation continuation) {
        super(continuation);
        this.collector = valueCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
