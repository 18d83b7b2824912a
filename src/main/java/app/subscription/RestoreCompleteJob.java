/*
 * Coroutine body run after a successful restore: it shows the restored_complete toast and then
 * finishes the captured SubsManagementActivity, with no suspension point.
 */
package app.subscription;

import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity;

import ct.Unit;

import ht.CoroutineSingletons;

import jt.SuspendLambda;

import kotlin.coroutines.Continuation;

import mw.CoroutineScope;

import st.Function2;

import lanrimex.twitter.videoindir.savegif.twdown.R;

import app.ui.common.ResultKt;

import app.util3.SystemUtils;

public final class RestoreCompleteJob extends SuspendLambda implements Function2 {
    public final SubsManagementActivity $activity;

    /**
     * The job holds the activity reference until it runs, and create passes it to every new copy.
     */
    public RestoreCompleteJob(final SubsManagementActivity $activity, final Continuation continuation) {
        this.$activity = $activity;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new RestoreCompleteJob(this.$activity, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // showToast takes only a resource id, so the toast is not bound to the activity that is
        // finished next.
        SystemUtils.showToast(R.string.restored_complete);
        this.$activity.finish();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Each invoke builds a fresh job and runs it once, returning Unit.
        final RestoreCompleteJob job = (RestoreCompleteJob) this.create((CoroutineScope) o, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
