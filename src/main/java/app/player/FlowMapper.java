package app.player;

import app.ui.layout.CollectorWrapper;

import flow.FlowCollector;
import flow.FlowSource;
import flow.HistoryFlow;
import flow.SharedState;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import lang.Unit;

/**
 * Collects a SharedState through a CollectorWrapper with variant 24, 25 or 26. Any id other than 0
 * or 1 uses 26.
 */
public final class FlowMapper implements HistoryFlow {
    public final FlowSource $this_unsafeTransform$inlined;
    public final int id;

    public FlowMapper(FlowSource flowSource, int i) {
        this.id = i;
        this.$this_unsafeTransform$inlined = flowSource;
    }

    @Override
    public final Object collect(FlowCollector _state, Continuation frame) {
        switch (this.id) {
            case 0:
                // The source must be a SharedState, or this cast throws ClassCastException.
                Object collect = ((SharedState) this.$this_unsafeTransform$inlined).collect(new CollectorWrapper(_state, 24), frame);
                // A non-suspended result collapses to Unit. COROUTINE_SUSPENDED passes straight up
                // so the caller suspends too.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            case 1:
                Object collect2 = ((SharedState) this.$this_unsafeTransform$inlined).collect(new CollectorWrapper(_state, 25), frame);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit.INSTANCE;
                }
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            default:
                Object collect3 = ((SharedState) this.$this_unsafeTransform$inlined).collect(new CollectorWrapper(_state, 26), frame);
                if (collect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect3 = Unit.INSTANCE;
                }
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
        }
    }
}
