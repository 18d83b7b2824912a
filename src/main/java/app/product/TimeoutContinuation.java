/*
 * Continuation for ProductManager.queryWithTimeout, with a field for a mutable state. Resuming it
 * records the incoming value, sets the label's sign bit and calls queryWithTimeout again with
 * false.
 */
package app.product;

import coroutine.Continuation2;
import state.MutableState;

public final class TimeoutContinuation extends Continuation2 {
    public final ProductManager owner;
    public MutableState state;
    public Object result;
    public int label;

    public TimeoutContinuation(ProductManager productManager, Continuation2 continuation2) {
        super(continuation2);
        this.owner = productManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryWithTimeout(false, this);
    }
}
