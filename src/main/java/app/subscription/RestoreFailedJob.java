/*
 * Coroutine body that shows the restored_failed toast and returns; it captures nothing and never
 * suspends.
 */
package app.subscription;

import ct.Unit;

import ht.CoroutineSingletons;

import jt.SuspendLambda;

import kotlin.coroutines.Continuation;

import mw.CoroutineScope;

import st.Function2;

import lanrimex.twitter.videoindir.savegif.twdown.R;

import app.ui.common.ResultKt;

import app.util3.SystemUtils;

public final class RestoreFailedJob extends SuspendLambda implements Function2 {
    /**
     * The arity n goes to SuspendLambda; create always uses 2.
     */
    public RestoreFailedJob(final int n, final Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // The scope argument is ignored, since the job needs no state.
        return new RestoreFailedJob(2, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        SystemUtils.showToast(R.string.restored_failed);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // invoke casts its arguments, makes a new job via create and runs its body at once, so the
        // toast is requested within the call.
        final RestoreFailedJob job = (RestoreFailedJob) this.create((CoroutineScope) o, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
