/*
 * Suspension state for runUpload on the bound UploadLogWorker: resuming records the value in
 * result, sets the top bit of label and calls runUpload again with this continuation.
 */
package log.upload;

import com.synerix.log.collect.UploadLogWorker;

import coroutines.ContinuationImpl;

public final class UploadLogRunContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UploadLogWorker worker;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.runUpload(this);
    }

    public UploadLogRunContinuation(UploadLogWorker uploadLogWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = uploadLogWorker;
    }
}
