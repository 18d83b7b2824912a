/*
 * Holds one shared ComposableLambda wrapping ComposeRecomposeLambda.INSTANCE, created when the
 * class loads.
 */
package app.download.ui2;

import composeinternal.ComposableLambda;

public abstract class ComposeLambdaHolder {
    public static final ComposableLambda composableLambda = new ComposableLambda(
            -140437959, ComposeRecomposeLambda.INSTANCE, false
    );
}
