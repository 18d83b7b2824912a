/*
 * Continuation frame for ComposeUtils.readNumericValue. When resumed it saves the result and calls
 * that function again with null arguments, so it can continue from the state kept here.
 */
package app.analytics2;

import app.batchvip.ComposeUtils;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class UrlKeyContinuation extends ContinuationImpl {
    public String L$0;
    public int label;
    public Object result;

    public UrlKeyContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label lets the re-entered function tell a resume from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        return ComposeUtils.readNumericValue(null, null, this);
    }
}
