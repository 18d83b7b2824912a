/*
 * Resumption object for a suspended a8.m emit call. On resume it stores the result, marks label
 * and re-enters collector.emit with a null value and this object, which carries the saved state.
 */
package app.main;

import kotlin.coroutines.Continuation;

public final class EmitContinuation3 extends jt.c_2 {
    public Object result;
    public int label;
    public final a8.m collector;

    public EmitContinuation3(
            a8.m flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as resumed.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
