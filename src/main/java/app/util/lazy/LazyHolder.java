/*
 * Holds one shared lazy value built by LazyFactory with argument 8.
 */
package app.util.lazy;

import app.compose.state.LazyFactory;
import app.support2.AppHelpersKt;

public abstract class LazyHolder {

    public static final kotlin.Lazy lazyFlow = AppHelpersKt.unsafeLazy(new LazyFactory(8));
}
