/*
 * Continuation frame for the emit method of the collector it holds. On resume it saves the result,
 * sets the top bit of label and calls emit with a null value, so emit can continue from the state
 * kept in this frame.
 */
package app.player;

import androidx.room.r_2;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class RoomEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    /**
     * Collector whose emit is re-entered each time this frame resumes.
     */
    public final r_2 this$0;

    public RoomEmitContinuation(r_2 collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
