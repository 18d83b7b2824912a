package mw;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Static holder for kotlinx.coroutines' Dispatchers, under the name the call sites use.
 */
public final class m0_2 {
    private m0_2() {
    }

    /** Dispatchers.Default. */
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
}
