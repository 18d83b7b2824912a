/*
 * Continuation for ProductManager.collectProducts, with public fields for a list, a collection and
 * an iterator. Resuming it records the value, flags the label and re-enters collectProducts with a
 * null list and itself.
 */
package app.product;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import coroutine.Continuation2;

public final class CollectContinuation extends Continuation2 {
    public final ProductManager owner;
    public List list;
    public Collection collection;
    public Iterator iterator;
    public Object result;
    public int label;

    public CollectContinuation(ProductManager productManager, Continuation2 continuation2) {
        super(continuation2);
        this.owner = productManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit is what separates this resumed call from a new collectProducts call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectProducts(null, this);
    }
}
