/*
 * Coroutine body that reads all stored user-info items through the DAO from UserInfoDatabase and
 * returns them. invoke makes a fresh instance and returns invokeSuspend's value directly, so the
 * loaded items reach the caller. Nothing suspends inside, so the DAO call runs on whichever thread
 * launched the coroutine.
 */
package app.batch2;


import com.android.now.batch.fb.data.UserInfoDatabase;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class LoadUserInfoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadUserInfoAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity 2 passed to SuspendLambda matches the scope and continuation arguments of
        // Function2.
        return new LoadUserInfoAction(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        Object database = UserInfoDatabase.Companion;
        return UserInfoDatabase.getUserInfoDao().loadItems();
    }

    public LoadUserInfoAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}
