/*
 * Holds one shared ComposableWrapper around SkippableLambda.instance, built once at class
 * initialization with a fixed key and a false flag.
 */
package app.ui3;

import composables.ComposableWrapper;

public abstract class ComposableSingletons {
    public static final ComposableWrapper lambdaInstance;

    static {
        SkippableLambda skippableLambda = SkippableLambda.instance;
        lambdaInstance = new ComposableWrapper(2110118225, skippableLambda, false);
    }
}
