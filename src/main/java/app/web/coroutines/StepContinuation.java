/*
 * Holds flow, state and value slots, next to result and label, for ReferrerStore.update across
 * suspensions. invokeSuspend stores the resumed result, sets label's top bit, and calls update
 * again with this object.
 */
package app.web.coroutines;

import jt.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public uw.a_2 flow;
    public ReferrerStore state;
    public Object value;
    public Object result;
    public final ReferrerStore owner;
    public int label;

    public StepContinuation(ReferrerStore store, ContinuationImpl completion) {
        super(completion);
        this.owner = store;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(this);
    }
}
