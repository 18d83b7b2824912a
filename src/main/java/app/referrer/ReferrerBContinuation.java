/*
 * Continuation for ReferrerHelper.requestReferrer that keeps nothing but result and label.
 * Resuming it stores the value and re-enters requestReferrer with this object as its only
 * argument.
 */
package app.referrer;

import coroutine.Continuation2;

public final class ReferrerBContinuation extends Continuation2 {
    public final ReferrerHelper owner;
    public Object result;
    public int label;

    public ReferrerBContinuation(ReferrerHelper owner, Continuation2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        ReferrerHelper target = this.owner;
        return target.requestReferrer(this);
    }
}
