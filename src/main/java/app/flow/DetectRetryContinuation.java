/*
 * Resume state for PostDownloadManager.detectPost. The fields hold the label, the last result and
 * two saved values, and invokeSuspend hands them back to detectPost once the suspended work
 * completes.
 */
package app.flow;

import com.synerix.android.downloader.scaffold.common.exception.DetectFailException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetectRetryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PostDownloadManager manager;
    public Object savedFirst;
    public Object savedSecond;

    public DetectRetryContinuation(PostDownloadManager postDownloadManager, ContinuationImpl manga) {
        super(manga);
        this.manager = postDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object result) throws DetectFailException {
        this.result = result;
        // The sign bit is set while the low bits keep the label. detectPost gets null for its
        // other arguments, so it has only this object's fields to continue from.
        this.label |= Integer.MIN_VALUE;
        return manager.detectPost(null, null, null, this);
    }
}
