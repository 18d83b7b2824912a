/*
 * Holds the suspended state of a call to AppDataStoreKt.readBooleanPref, keeping its key and
 * default value across the suspension.
 */
package app.util3;

import jt.c_2;

import kotlin.coroutines.Continuation;

public final class CheckContinuation extends c_2 {
    public String key;
    public boolean defaultValue;
    public Object result;
    public int label;

    public CheckContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit keeps any state bits in label and marks the re-entry into
        // readBooleanPref as a resume, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return AppDataStoreKt.readBooleanPref(null, null, false, this);
    }
}
