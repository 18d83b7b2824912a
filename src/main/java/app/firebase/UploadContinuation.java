/*
 * Frame for FirebaseUploader.uploadFile, keeping an f_2, a FirebaseUploader and a DownloadEntry
 * across suspension; resuming stores the result, sets label's top bit and calls uploadFile with
 * null and this frame.
 */
package app.firebase;

import com.google.firebase.storage.f_2;

import downloads.dao.DownloadEntry;

import jt.Continuation2;

public final class UploadContinuation extends Continuation2 {
    public f_2 L$0;
    public FirebaseUploader L$1;
    public DownloadEntry L$2;
    public Object result;
    public int label;
    public final FirebaseUploader this$0;

    public UploadContinuation(final FirebaseUploader this$0, final Continuation2 continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadFile(null, this);
    }
}
