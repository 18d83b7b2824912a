/*
 * A suspend lambda over a coroutine scope. When run, it writes the captured items to the view
 * model's repository and then clears the loading state. Calling invoke builds a fresh copy bound
 * to the given continuation and runs its body immediately, and invoke itself always returns Unit.
 */
package app.download.ui2;

import app.ui.common.ResultKt;
import coroutineimpl.SuspendLambda;
import coroutines.CoroutineScope;
import flows.MutableState;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import lang.Unit;

/**
 * Adds the items to the view model's repository and then sets the
 * loading state to false.
 */
public final class ResultCoroutine extends SuspendLambda implements Function2 {
    public final HistoryViewModel viewModel;

    public final ArrayList items;

    public final boolean append;

    public ResultCoroutine(HistoryViewModel viewModel, ArrayList items, boolean append, Continuation cont) {
        super(2, cont);
        this.viewModel = viewModel;
        this.items = items;
        this.append = append;
    }

    @Override
    public final Continuation create(Object o, Continuation p1) {
        HistoryViewModel vm = viewModel;
        ArrayList _items = items;
        boolean append = this.append;
        // Copies the three captured values so that each run works on its own instance and shares
        // no continuation state.
        ResultCoroutine repositoryEventsLambda = new ResultCoroutine(vm, _items, append, p1);
        return repositoryEventsLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope)coroutineScope;
        Continuation cont = (Continuation)continuation;

        ResultCoroutine canHave = (ResultCoroutine)create(scope, cont);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored. The body never returns the suspended marker, so
        // the work is finished when invoke returns.
        canHave.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons ss = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value carries a failure, it is rethrown here, before the repository is
        // touched.
        ResultKt.throwOnFailure(o);

        HistoryViewModel vm = viewModel;
        // Runs before loading is cleared. If addItems throws, loading keeps its current value.
        vm.postRepository.addItems(items, append);

        Boolean x = Boolean.FALSE;
        MutableState var = vm.loading;
        // Loading is set to false only after the items have been added, so an observer never sees
        // loading end while the list is still stale.
        var.setValue(null, x);

        Unit slide = Unit.INSTANCE;
        return slide;
    }
}
