/*
 * Holds the suspended state of a call to AppDataStoreKt.readIntPref, keeping the key across the
 * suspension.
 */
package app.util3;

import jt.c_2;

import kotlin.coroutines.Continuation;

public final class LookupContinuation extends c_2 {
    public String key;
    public Object result;
    public int label;

    public LookupContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags this re-entry as a resume while keeping the lower state bits of label.
        this.label |= Integer.MIN_VALUE;
        return AppDataStoreKt.readIntPref(null, null, this);
    }
}
