/*
 * Coroutine body that passes a captured Throwable to a captured one-argument callback; the
 * callback runs on the dispatcher of the scope the job is launched in.
 */
package app.billing2;

import ct.Unit;

import ht.CoroutineSingletons;

import jt.SuspendLambda;

import kotlin.coroutines.Continuation;

import mw.CoroutineScope;

import st.Function1;
import st.Function2;

import app.ui.common.ResultKt;

public final class ErrorCallbackJob extends SuspendLambda implements Function2 {
    public final Function1 $callback;
    public final Throwable $error;

    /**
     * Both captures are final and create copies them into each new job, so launching it twice
     * calls the same callback with the same error twice.
     */
    public ErrorCallbackJob(final Function1 $callback, final Throwable $error, final Continuation continuation) {
        this.$callback = $callback;
        this.$error = $error;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ErrorCallbackJob(this.$callback, this.$error, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // Any exception the callback throws propagates out of invokeSuspend to the coroutine.
        this.$callback.invoke(this.$error);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final ErrorCallbackJob job = (ErrorCallbackJob) this.create((CoroutineScope) o, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
