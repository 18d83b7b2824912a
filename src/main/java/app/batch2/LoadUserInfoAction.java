package app.batch2;

import app.data.DatabaseProvider;

import com.android.now.batch.fb.data.UserInfoDatabase;

import ct.Unit;

import ht.CoroutineSingletons;

import jt.SuspendLambda;

import kotlin.coroutines.Continuation;

import mw.CoroutineScope;

import st.Function2;

/**
 * Coroutine body that reads the stored user info through the DAO and returns it as the result.
 */
public final class LoadUserInfoAction extends SuspendLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadUserInfoAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadUserInfoAction(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        // Reading the Companion field makes sure UserInfoDatabase is class-initialized before the
        // DAO is fetched.
        Object database = UserInfoDatabase.Companion;
        return DatabaseProvider.userInfoDao().getUserInfo();
    }

    public LoadUserInfoAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}
