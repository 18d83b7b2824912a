/*
 * Coroutine that loads the saved selection through SelectionProvider.load and hands it to the view
 * model's pendingSelection. create stores the scope on the new instance, and invoke builds that
 * instance and runs invokeSuspend at once, so the load happens during the invoke call. A failure
 * in the load is logged to Analytics and is not rethrown.
 */
package app.main;

import app.analytics3.Analytics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    public final MainViewModel viewModel;

    public StartCoroutine(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StartCoroutine startCoroutine = new StartCoroutine(this.viewModel, continuation);
        startCoroutine.scope = value;
        return startCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StartCoroutine startCoroutine = (StartCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        startCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failure carried in by the resume result is rethrown here; errors from the load
        // below are caught.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MainViewModel mainViewModel = this.viewModel;
        Object outcome;
        // Catching Throwable turns an exception from load or from the hand-off to pendingSelection
        // into a Result failure value.
        try {
            mainViewModel.pendingSelection.j(SelectionProvider.load());
            outcome = unit;
        } catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        // A non-null throwable from the outcome goes to Analytics.logException; on success nothing
        // is logged, and Unit is returned either way.
        Throwable error = ct.o_2.a(outcome);
        if (error != null) {
            Analytics.logException(error);
        }
        return unit;
    }
}
