/*
 * Continuation for ProductManager.checkProducts, with room for two lists, a mutex and a boolean.
 * Resuming it stores the incoming value, marks the label and calls checkProducts again with false
 * and itself.
 */
package app.product;

import java.util.List;

import coroutine.Continuation2;
import sync.Mutex;

public final class FlagCheckContinuation extends Continuation2 {
    public final ProductManager owner;
    public List firstList;
    public Mutex mutex;
    public List secondList;
    public boolean flag;
    public Object result;
    public int label;

    public FlagCheckContinuation(ProductManager target, Continuation2 cont) {
        super(cont);
        this.owner = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkProducts(false, this);
    }
}
