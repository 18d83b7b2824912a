/*
 * Suspend lambda that takes a Boolean and returns its negation. invoke builds a fresh instance
 * that carries the argument, then runs invokeSuspend, which returns the inverted value at once
 * without suspending.
 */
package app.config2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class InvertedBooleanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;

    public InvertedBooleanCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    public final Continuation create(Object obj, Continuation continuation) {
        InvertedBooleanCoroutine invertedBooleanCoroutine = new InvertedBooleanCoroutine(2, continuation);
        // The argument must be a non-null Boolean, since unboxing throws otherwise. Each new
        // instance keeps its own flag, so concurrent calls do not share it.
        invertedBooleanCoroutine.flag = ((Boolean) obj).booleanValue();
        return invertedBooleanCoroutine;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        return ((InvertedBooleanCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(!this.flag);
    }
}
