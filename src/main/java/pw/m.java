package pw;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Static holder for kotlinx.coroutines.flow factory functions, under the name the call sites use.
 */
public final class m {
    private m() {
    }

    /** MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow). */
    public static <T> MutableSharedFlow<T> a(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        return SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }
}
