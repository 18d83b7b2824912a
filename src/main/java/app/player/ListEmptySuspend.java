/*
 * Suspend predicate that returns Boolean true when the List it receives is empty and false
 * otherwise, without suspending. invoke casts the first argument to List, so any other type fails
 * there before the body runs.
 */
package app.player;

import app.ui.common.Results;

import coroutines.SuspendLambda;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.coroutines.Continuation;

import lang.Unit;

public final class ListEmptySuspend extends SuspendLambda implements Function2 {
    public Object list;

    public ListEmptySuspend(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies are always built with arity 2, whatever int the original instance was given.
        ListEmptySuspend listEmptySuspend = new ListEmptySuspend(2, continuation);
        // The list is kept for invokeSuspend, which reads it once.
        listEmptySuspend.list = obj;
        return listEmptySuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListEmptySuspend) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        // For an empty list the result is TRUE; for a list with one element, such as [a], it is
        // FALSE; a null list throws NullPointerException.
        if (((List) this.list).isEmpty()) {
            z = true;
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
