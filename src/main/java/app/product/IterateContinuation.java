/*
 * Continuation for ProductManager.iterateProducts, with fields for a list, an iterator and two
 * collections. Resuming it records the incoming value, sets the label's sign bit and re-enters
 * iterateProducts with a null list and this object.
 */
package app.product;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import coroutine.Continuation2;

public final class IterateContinuation extends Continuation2 {
    public final ProductManager owner;
    public List list;
    public Iterator iterator;
    public Collection sourceCollection;
    public Collection targetCollection;
    public Object result;
    public int label;

    public IterateContinuation(ProductManager productManager, Continuation2 continuation2) {
        super(continuation2);
        this.owner = productManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.iterateProducts(null, this);
    }
}
