package tw;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Static holder for kotlinx.coroutines' IO dispatcher, under the name the call sites use.
 */
public final class e_2 {
    private e_2() {
    }

    /** Dispatchers.IO. */
    public static final CoroutineDispatcher c = Dispatchers.getIO();
}
