package app.download.task;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resume state for runTransformer. The result and label fields persist across
 * suspensions.
 */
public final class ResumeFromInvoke extends ContinuationImpl {
    public Object result;
    public int label;
    public final Muxer owner;

    public ResumeFromInvoke(Muxer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit tells the owner that this call resumes a suspended run.
        this.label |= Integer.MIN_VALUE;
        // The three leading arguments are null. This continuation carries the state back in.
        return owner.runTransformer(null, null, null, this);
    }
}
