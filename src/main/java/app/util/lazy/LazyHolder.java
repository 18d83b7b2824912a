package app.util.lazy;

import app.compose.state.LazyFactory;
import app.support2.AppHelpersKt;

public abstract class LazyHolder {

    /**
     * Assigned once during LazyHolder class initialization and shared by every reader.
     */
    public static final ct.q_2 lazyFlow = AppHelpersKt.unsafeLazy(new LazyFactory(8));
}
