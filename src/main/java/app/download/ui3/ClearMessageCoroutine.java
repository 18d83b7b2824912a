/*
 * A two-argument suspend lambda that, when run, sets the view model's searchQuery to an empty
 * string and returns Unit without suspending. create builds a fresh copy bound to the same view
 * model and the given continuation. invoke chains create and invokeSuspend, so each call runs on a
 * new instance and never on this one.
 */
package app.download.ui3;

import app.download.actions.DownloadListViewModel;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ClearMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DownloadListViewModel viewModel;

    public ClearMessageCoroutine(DownloadListViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearMessageCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is cast to CoroutineScope and the second to Continuation, so
        // arguments of any other type throw ClassCastException before the query is touched.
        return ((ClearMessageCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(result);
        this.viewModel.searchQuery.setValue("");
        return Unit.INSTANCE;
    }
}
