/*
 * Suspend lambda that returns the Boolean it was given: create copies the first argument into a
 * fresh instance, and invoke runs that instance's body at once.
 */
package app.util3;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.ui.common.d_2;

public final class FlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;

    public FlagCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call works on a new instance, so the flag of this instance is never changed.
        FlagCoroutine flagCoroutine = new FlagCoroutine(2, continuation);
        flagCoroutine.flag = ((Boolean) obj).booleanValue();
        return flagCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // For example, invoke(true, cont) creates an instance with flag true and returns
        // Boolean.TRUE.
        return ((FlagCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes to d_2.p0 before the flag is returned.
        d_2.p0(obj);
        return Boolean.valueOf(this.flag);
    }
}
