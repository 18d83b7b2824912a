/*
 * Wraps a source flow so that collecting it routes every item through a TransformingCollector
 * placed around the caller's collector. Nothing runs until collect is called, and each call to
 * collect collects the source again. The source's suspension marker is passed up unchanged; any
 * other result becomes Unit.
 */
package app.player;

import app.ui.layout.TransformingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects a flow through a TransformingCollector with variant 24, 25 or 26. Any id other than 0
 * or 1 uses 26.
 */
public final class FlowMapper implements Flow {
    /**
     * Upstream flow. Its collect is called once per call to collect on this object.
     */
    public final Flow $this_unsafeTransform$inlined;
    public final int id;

    public FlowMapper(Flow flowSource, int i) {
        this.id = i;
        this.$this_unsafeTransform$inlined = flowSource;
    }

    @Override
    public final Object collect(FlowCollector _state, Continuation frame) {
        switch (this.id) {
            case 0:
                // _state is the downstream collector; the TransformingCollector receives each
                // upstream item and passes the transformed result on to it.
                Object collect = ((Flow) this.$this_unsafeTransform$inlined).collect(new TransformingCollector(_state, 24), frame);
                // A source that finished without suspending may return any value, so it is
                // replaced with Unit; only the COROUTINE_SUSPENDED marker is kept.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                // When the source suspended, the marker is returned so that the caller suspends
                // too and is resumed through frame.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            case 1:
                Object collect2 = ((Flow) this.$this_unsafeTransform$inlined).collect(new TransformingCollector(_state, 25), frame);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit.INSTANCE;
                }
                // Same rule as case 0: pass the suspension marker up, otherwise return Unit.
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            default:
                Object collect3 = ((Flow) this.$this_unsafeTransform$inlined).collect(new TransformingCollector(_state, 26), frame);
                if (collect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect3 = Unit.INSTANCE;
                }
                // Same rule as case 0, used for every id other than 0 and 1.
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
        }
    }
}
