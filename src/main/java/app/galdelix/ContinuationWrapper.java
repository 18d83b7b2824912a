/*
 * Suspension state for ChangedIndexFlow.emit: it keeps the resumed result and the label, and on
 * resumption calls emit again with itself as the continuation.
 */
package app.galdelix;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChangedIndexFlow owner;

    public ContinuationWrapper(ChangedIndexFlow owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Stored before re-entry so that emit can read the value it was waiting for.
        this.result = result;
        // Sets the resumed flag before re-entering the suspending emit.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
