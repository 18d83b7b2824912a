/*
 * Coroutine body that shows the move_successfully toast and ends. invoke builds a fresh instance
 * through create and runs invokeSuspend at once, so the toast is requested during the invoke call
 * itself and Unit is returned.
 */
package app.flow;

import app.util3.SystemUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class MoveSuccessCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public MoveSuccessCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is not kept; each run gets a new two-argument lambda bound only to the
        // completion.
        return new MoveSuccessCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        MoveSuccessCoroutine moveSuccessCoroutine = (MoveSuccessCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        moveSuccessCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume that carries a failure rethrows here, before any toast is shown.
        ResultKt.throwOnFailure(result);
        SystemUtils.showToast(R.string.move_successfully);
        return Unit.INSTANCE;
    }
}
