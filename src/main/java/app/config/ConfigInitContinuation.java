/*
 * Resumption record for UidManager.fetchUid: it stores the owner and the value it was resumed
 * with, then sets the sign bit of label and calls fetchUid again with itself as the continuation.
 */
package app.config;

import coroutines.Continuation2;

public final class ConfigInitContinuation extends Continuation2 {

    public Object result;
    public int label;
    public final UidManager owner;

    public UidManager source;
    public int step;
    public Object tmp;
    public String key;
    public String uid;

    public ConfigInitContinuation(UidManager owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return UidManager.fetchUid(this.owner, this);
    }
}
