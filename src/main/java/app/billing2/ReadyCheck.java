/*
 * Suspend function from an int to a Boolean that is true for any non-zero value, e.g. 0 gives
 * false and 5 gives true; it never suspends.
 */
package app.billing2;

import ct.Unit;

import ht.CoroutineSingletons;

import jt.SuspendLambda;

import kotlin.coroutines.Continuation;

import st.Function2;

import app.ui.common.ResultKt;

public final class ReadyCheck extends SuspendLambda implements Function2 {
    public int I$0;

    public ReadyCheck(final int n, final Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final ReadyCheck readyCheck = new ReadyCheck(2, continuation);
        // create accepts any Number and truncates it with intValue, so 0.5 becomes 0 and yields
        // false.
        readyCheck.I$0 = ((Number) o).intValue();
        return readyCheck;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        return this.I$0 != 0;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int intValue = ((Number) o).intValue();
        final Continuation continuation = (Continuation) o2;
        // Unlike a Unit-returning job, invoke hands back invokeSuspend's Boolean directly.
        return ((ReadyCheck) this.create(Integer.valueOf(intValue), continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
