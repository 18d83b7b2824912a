/*
 * Continuation for ProductManager.loadProducts, with fields for a list and a query string.
 * Resuming it stores the value, flags the label and calls loadProducts with two null arguments.
 */
package app.product;

import java.util.List;

import coroutine.Continuation2;

public final class LoadContinuation extends Continuation2 {
    public final ProductManager owner;
    public List list;
    public Object result;
    public int label;
    public String query;

    public LoadContinuation(ProductManager owner, Continuation2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadProducts(null, null, this);
    }
}
