package w1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Obfuscated static holder of the Compose runtime's composable-lambda functions, as the compiled
 * composables call them.
 */
public final class g_2 {
    private g_2() {
    }

    /** rememberComposableLambda(key, tracked = true, block), in its compiled form. */
    public static ComposableLambda d(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 6);
    }
}
