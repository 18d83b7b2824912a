/*
 * Gives Java call sites static access to kotlinx.coroutines flow builders and operators; each
 * method passes its arguments unchanged to the library function and returns its result.
 */
package pw;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Static holder for kotlinx.coroutines.flow factory functions, under the name the call sites use.
 */
public final class m {
    /**
     * It has only static members, and the private constructor keeps it from being instantiated.
     */
    private m() {
    }

    /** MutableStateFlow(value). */
    public static <T> MutableStateFlow<T> c(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    /** combine(flow1, flow2, flow3, transform). */
    public static <T1, T2, T3, R> Flow<R> l(Flow<? extends T1> flow1, Flow<? extends T2> flow2, Flow<? extends T3> flow3,
            Function4<? super T1, ? super T2, ? super T3, ? super Continuation<? super R>, ? extends Object> transform) {
        // The combined flow emits once all three flows have emitted, then again on each later
        // emission of any of them.
        return FlowKt.combine(flow1, flow2, flow3, transform);
    }

    /** stateIn(flow, scope, started, initialValue). */
    public static <T> StateFlow<T> t(Flow<? extends T> flow, CoroutineScope scope, SharingStarted started, T initialValue) {
        // The returned StateFlow holds initialValue until the upstream emits; started decides when
        // collection in scope starts and stops.
        return FlowKt.stateIn(flow, scope, started, initialValue);
    }

    /** MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow). */
    public static <T> MutableSharedFlow<T> a(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        return SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }
}
