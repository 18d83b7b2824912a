/*
 * Keeps the state of a suspended syncMetadata call between suspension and resumption. Label,
 * result, owner and state are stored here, and invokeSuspend re-enters syncMetadata with this
 * object.
 */
package app.download.state;

import app.ui.common.UiUtils;
import jt.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of the suspending {@link UiUtils#syncMetadata} call.
 */
public final class LoadContinuation extends ContinuationImpl {
    public int label;

    public Object result;

    public ItemRepository owner;

    public HistoryActions state;

    public LoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return UiUtils.syncMetadata(null, null, this);
    }
}
