/*
 * Frame for the emit method of a captured r_2 source; resuming stores the result, sets label's top
 * bit and calls source.emit with a null value and this frame.
 */
package app.billing2;

import jt.Continuation2;

import kotlin.coroutines.Continuation;

public final class FlowSourceContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final androidx.room.r_2 source;

    public FlowSourceContinuation(final androidx.room.r_2 source, final Continuation continuation) {
        this.source = source;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
