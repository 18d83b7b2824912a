/*
 * Suspension state for LogUploader.awaitUpload: on resume it keeps the delivered value in result,
 * sets the top bit of label and calls awaitUpload again with null, false and itself as the
 * continuation.
 */
package log.upload;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FileUploadContinuation extends ContinuationImpl {
    public boolean savedFlag;
    public Object result;
    public int label;
    public final LogUploader uploader;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.uploader.awaitUpload(null, false, this);
    }

    public FileUploadContinuation(LogUploader logUploader, Continuation continuation) {
        super(continuation);
        this.uploader = logUploader;
    }
}
