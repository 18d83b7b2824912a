/*
 * Coroutine body that asks PhotoRepository for the profile of the stored name. invoke makes a copy
 * bound to the given continuation and returns invokeSuspend's value directly. Because of that, the
 * fetched profile reaches the caller instead of being replaced by Unit.
 */
package app.batch2;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class FetchByNameAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String name;

    public FetchByNameAction(String str, Continuation continuation) {
        super(2, continuation);
        this.name = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchByNameAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies the name across, so every instance made from this one queries the same
        // name.
        return new FetchByNameAction(name, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        // The repository result is returned as is, and nothing here suspends around the call.
        return PhotoRepository.INSTANCE.fetchProfile(name);
    }
}
