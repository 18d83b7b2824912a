/*
 * Flow collector singleton that takes each emitted List and drops it, returning Unit at once
 * without suspending.
 */
package app.player;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast throws ClassCastException if a value that is neither null nor a List is
        // emitted.
        List list = (List) obj;
        return Unit.INSTANCE;
    }
}
