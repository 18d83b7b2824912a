/*
 * Suspension state for the static UploadLogWorker.uploadLogs: resuming records the value in
 * result, sets the top bit of label and re-enters uploadLogs with the bound worker, three null
 * arguments and this continuation.
 */
package log.upload;

import com.synerix.log.collect.UploadLogWorker;

import coroutines.ContinuationImpl;

public final class UploadLogWorkerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UploadLogWorker worker;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return UploadLogWorker.uploadLogs(this.worker, null, null, null, this);
    }

    public UploadLogWorkerContinuation(UploadLogWorker uploadLogWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = uploadLogWorker;
    }
}
