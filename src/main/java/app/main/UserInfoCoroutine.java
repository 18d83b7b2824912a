/*
 * Coroutine that reads every stored user-info row through the DAO from
 * AbstractEncoder.getUserInfoDao and passes the list to the view model's selectedItems. invoke
 * creates a fresh instance and calls invokeSuspend directly, so getAll runs inside invoke on the
 * thread that starts the coroutine.
 */
package app.main;

import app.util2.AbstractEncoder;

import com.android.now.batch.fb.data.UserInfoDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UserInfoCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainViewModel viewModel;

    public UserInfoCoroutine(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the view model carries over; the scope is not stored.
        return new UserInfoCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UserInfoCoroutine userInfoCoroutine = (UserInfoCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        userInfoCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, before the database is touched.
        ResultKt.throwOnFailure(result);
        MainViewModel mainViewModel = this.viewModel;
        Object companion = UserInfoDatabase.Companion;
        // Exceptions from getAll are not caught and leave the coroutine.
        mainViewModel.selectedItems.j(AbstractEncoder.getUserInfoDao().getAll());
        return Unit.INSTANCE;
    }
}
