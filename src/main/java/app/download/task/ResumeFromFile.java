/*
 * Holds the saved locals and resume label of a suspended Muxer.muxFiles run. On resumption it
 * stores the result and re-enters muxFiles, passing itself as the continuation while the other
 * three arguments are null.
 */
package app.download.task;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeFromFile extends ContinuationImpl {
    public File file;
    public File target;
    public long length;
    public Object result;
    public int label;
    public final Muxer owner;

    public ResumeFromFile(Muxer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit tells the owner that this call resumes a suspended run.
        this.label |= Integer.MIN_VALUE;
        return owner.muxFiles(null, null, null, this);
    }
}
