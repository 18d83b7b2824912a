/*
 * Serves as the suspend continuation for ChangedIndexFlow's emit. When resumed, it stores the
 * incoming result, sets the high bit of label and calls emit again with itself. This lets emit
 * recognise this frame and continue from its saved label instead of starting over.
 */
package app.download.ui2;

import app.galdelix.ChangedIndexFlow;

import coroutines.EmitContinuation;

import kotlin.coroutines.Continuation;

public final class EmitContinuation2 extends EmitContinuation {
    /**
     * result receives the value passed on resumption, and emit reads it together with label.
     */
    public Object result;
    public int label;
    public final ChangedIndexFlow flow;

    public EmitContinuation2(ChangedIndexFlow changedIndexFlow, Continuation continuation) {
        super(continuation);
        this.flow = changedIndexFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
