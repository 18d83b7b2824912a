/*
 * Continuation for ProductManager.loadFirst that holds only the label and result. Resuming it sets
 * the label's sign bit and calls loadFirst with 0 and itself.
 */
package app.product;

import coroutine.Continuation2;

public final class LoadFirstContinuation extends Continuation2 {
    public final ProductManager owner;
    public int label;
    public Object result;

    public LoadFirstContinuation(ProductManager manager, Continuation2 continuation) {
        super(continuation);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFirst((long)0, this);
    }
}
