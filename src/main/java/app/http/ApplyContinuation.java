/*
 * Resumption record for RequestExecutor.apply: it keeps the executor, a shared state, a response
 * holder and a spare value, and on resume it sets label's sign bit and re-enters apply with nulls
 * and itself.
 */
package app.http;

import coroutines.Continuation2;

import state.SharedState;

public final class ApplyContinuation extends Continuation2 {

    public Object result;
    public int label;
    public final RequestExecutor owner;

    public SharedState state;
    public ResponseHolder node;
    public Object value;

    public ApplyContinuation(RequestExecutor owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RequestExecutor.apply(owner, null, null, null, this);
    }
}
