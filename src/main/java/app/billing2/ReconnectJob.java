/*
 * Coroutine body that starts a connection through the BillingConnectionManager held lazily by a
 * VipBillingManager; it does not suspend and returns Unit.
 */
package app.billing2;

import ct.Unit;

import ht.CoroutineSingletons;

import jt.SuspendLambda;

import kotlin.coroutines.Continuation;

import mw.CoroutineScope;

import st.Function2;

import app.ui.common.ResultKt;

public final class ReconnectJob extends SuspendLambda implements Function2 {
    public final VipBillingManager this$0;

    public ReconnectJob(final VipBillingManager this$0, final Continuation continuation) {
        this.this$0 = this$0;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ReconnectJob(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before anything else runs; after that, reading
        // connectionLazy creates the manager on first access, and startConnection is called on the
        // cast value.
        ResultKt.throwOnFailure(o);
        ((BillingConnectionManager) this.this$0.connectionLazy.getValue()).startConnection();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Each invoke builds a new job through create; the scope argument is cast but otherwise
        // unused.
        final ReconnectJob job = (ReconnectJob) this.create((CoroutineScope) o, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
