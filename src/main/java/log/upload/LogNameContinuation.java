/*
 * Suspension state for LogNames.generate: resuming stores the value in result, sets the top bit of
 * label and re-enters generate with two null arguments and itself.
 */
package log.upload;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class LogNameContinuation extends ContinuationImpl {
    public String savedName;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LogNames.generate(null, null, this);
    }

    public LogNameContinuation(Continuation continuation) {
        super(continuation);
    }
}
