/*
 * Flow collector that, for each emitted Int, calls f0_2.g on the held c_2 with that target and a
 * value from e_2.q(0.0F, 400.0F, null, 5), handing back the suspended marker when that call
 * suspends. Both index branches do the same work.
 */
package app.galdelix;

import app.ui.d1_2;
import app.ui.e_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import p0.c_2;
import p0.f0_2;

public final class StateEmitter implements FlowCollector {
    public final int index;
    public final c_2 viewModel;

    public StateEmitter(c_2 viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        switch (index) {
            case 0: {
                // Values must be Numbers: an emitted 3 becomes target 3, and a non-Number throws
                // ClassCastException.
                int target = ((Number) value).intValue();

                c_2 vm = viewModel;

                d1_2 spring = e_2.q(0.0F, 400.0F, null, 5);

                Object result = f0_2.g(vm, target, spring, continuation, 2);
                // The suspended marker is passed up so the collector resumes later; otherwise emit
                // finishes with Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }

                return Unit.INSTANCE;
            }


            default: {
                int target = ((Number) value).intValue();

                c_2 vm = viewModel;

                d1_2 spring = e_2.q(0.0F, 400.0F, null, 5);

                Object result = f0_2.g(vm, target, spring, continuation, 2);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }

                return Unit.INSTANCE;
            }
        }
    }
}
