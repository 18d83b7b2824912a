/*
 * Holds the suspended state of PhotoSyncManager.loadImages. The list field gives the partly built
 * image list a place to live across a suspension. On resumption, invokeSuspend stores the resumed
 * value, sets the high bit of state, and calls loadImages again with the same view model and this
 * continuation.
 */
package app.batch2;

import java.util.ArrayList;

import jt.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {
    /**
     * The list is left unset here and is filled only by loadImages between suspensions.
     */
    public ArrayList list;
    public Object result;
    public int state;
    public final PhotoSyncManager viewModel;

    public ListLoadContinuation(PhotoSyncManager viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.state |= Integer.MIN_VALUE;
        return PhotoSyncManager.loadImages(viewModel, this);
    }
}
