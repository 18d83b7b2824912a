/*
 * Suspend lambda that reports whether a list is empty. invoke wraps the list in a fresh instance
 * through create, then runs invokeSuspend right away. That step rethrows a failed result and
 * otherwise returns the boolean.
 */
package app.product;

import core.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import coroutine.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import app.ui.common.ResultKt;

public final class IsEmptyListLambda extends SuspendLambda implements Function2 {
    public Object items;

    public IsEmptyListLambda(int i, Continuation cont) {
        super(i, cont);
    }

    @Override
    public final Continuation create(Object list, Continuation continuation) {
        // Each call gets its own instance holding its own list. The 2 given to the base
        // constructor is the arity of invoke: the list plus the continuation.
        IsEmptyListLambda lambda = new IsEmptyListLambda(2, continuation);
        lambda.items = list;
        return lambda;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        // An argument that is not a List fails here with ClassCastException.
        IsEmptyListLambda lambda = (IsEmptyListLambda) create((List) list, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        return lambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A null list throws NullPointerException at this call.
        return Boolean.valueOf(((List) this.items).isEmpty());
    }
}
