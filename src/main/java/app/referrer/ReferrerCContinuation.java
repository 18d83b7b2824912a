/*
 * Continuation for ReferrerHelper.loadReferrer, with two untyped saved slots. Resuming it stores
 * the value, sets the label's sign bit and calls loadReferrer with itself.
 */
package app.referrer;

import coroutine.Continuation2;

public final class ReferrerCContinuation extends Continuation2 {
    public Object savedFirst;
    public final ReferrerHelper owner;
    public int label;
    public Object result;
    public Object savedSecond;

    public ReferrerCContinuation(ReferrerHelper target, Continuation2 cont) {
        super(cont);
        this.owner = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadReferrer(this);
    }
}
