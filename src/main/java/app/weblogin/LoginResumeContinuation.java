/*
 * Suspension state for EventCollector.waitAndFinishLogin, which keeps only the result and label.
 * Resuming stores the result, sets label's sign bit and calls the method again with 0 as its int
 * argument.
 */
package app.weblogin;

import app.promo.banner.EventCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EventCollector this$0;

    public LoginResumeContinuation(EventCollector eventCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = eventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitAndFinishLogin(0, this);
    }
}
