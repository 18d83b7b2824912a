/*
 * Holds the suspended state of ResponseReader.read. On resumption, invokeSuspend stores the value
 * it resumed with, sets the high bit of state, and re-enters read with this continuation and a
 * null first argument. The flow and viewModel fields keep objects from the earlier step across the
 * suspension.
 */
package app.coroutine;

import app.http.ResponseReader;
import app.http.SourceResponseBody;

import jt.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationImpl {
    public ay.i_2 flow;
    public SourceResponseBody viewModel;
    public Object result;
    public int state;

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is kept in result so read can continue from it.
        this.result = obj;
        // flags the call as a resumption
        this.state |= Integer.MIN_VALUE;
        return ResponseReader.read(null, this);
    }
}
