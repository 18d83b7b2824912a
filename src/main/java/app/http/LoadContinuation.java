/*
 * Resumption record for RequestExecutor.load: it holds the executor and a data flow, and when
 * resumed it records the result, sets label's sign bit and calls load again with itself.
 */
package app.http;

import coroutines.Continuation2;

import flows.DataFlow;

public final class LoadContinuation extends Continuation2 {

    public Object result;
    public int label;
    public final RequestExecutor owner;

    public DataFlow flow;

    public LoadContinuation(RequestExecutor owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RequestExecutor.load(owner, null, this);
    }
}
