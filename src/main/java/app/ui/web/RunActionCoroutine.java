/*
 * A coroutine body that runs one Function0 and completes with Unit, discarding anything the action
 * throws so the launch never sees a failure. create builds a fresh copy bound to a new
 * continuation, and invoke chains create and then invokeSuspend.
 */
package app.ui.web;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RunActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public RunActionCoroutine(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.action = function0;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new RunActionCoroutine(this.action, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((RunActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure, so the action is skipped in that
        // case.
        ResultKt.throwOnFailure(obj);
        try {
            this.action.invoke();
        } catch (Throwable th) {
            // The failure object is built and then dropped, so the exception is lost rather than
            // reported.
            ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
