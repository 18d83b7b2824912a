/*
 * Resumes ReferrerPrefs.store. invokeSuspend saves the resumed result, sets label's top bit, and
 * calls store with two nulls and this object, which also holds a referrerUrl slot.
 */
package app.web.coroutines;

import jt.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class UrlContinuation extends ContinuationImpl {
    public String referrerUrl;
    public Object result;
    public int label;

    public UrlContinuation(Continuation continuation) {
        super(continuation);
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ReferrerPrefs.store(null, null, this);
    }
}
