/*
 * Coroutine body that shows a short toast with a fixed text using the application context. invoke
 * makes a fresh instance and runs invokeSuspend once, then returns Unit. Android shows a Toast
 * only from a thread with a Looper, so the coroutine has to run on such a thread.
 */
package app.batch2;

import android.widget.Toast;

import app.batch.BatchHolder;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class EmptyUserInfoToast extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmptyUserInfoToast toast = (EmptyUserInfoToast) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmptyUserInfoToast(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(BatchHolder.getApplication(), "获取用户信息为空", 0).show();
        return Unit.INSTANCE;
    }

    public EmptyUserInfoToast(int i, Continuation continuation) {
        super(i, continuation);
    }
}
