/*
 * Holds the suspended state of PhotoSyncManager.loadVideos. On resumption, invokeSuspend stores
 * the resumed value in result, sets the high bit of state, and calls loadVideos again with the
 * same view model and this continuation.
 */
package app.batch2;

import jt.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final PhotoSyncManager viewModel;

    public ViewModelContinuation(PhotoSyncManager viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result keeps the resumed value or failure until loadVideos reads it on re-entry.
        this.result = obj;
        // flags the call as a resumption
        this.state |= Integer.MIN_VALUE;
        return PhotoSyncManager.loadVideos(viewModel, this);
    }
}
