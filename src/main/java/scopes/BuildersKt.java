package scopes;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.coroutines.CoroutineContext;

/**
 * Static holder for kotlinx.coroutines' builders, under the name the web bridge's call sites use.
 */
public final class BuildersKt {
    private BuildersKt() {
    }

    /** launch(scope, context, start, block) with its defaults given by mask (mw.c0_2.A). */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return mw.c0_2.A(scope, context, start, block, mask);
    }

    /** MainScope(): a scope on the main thread with a supervisor job. */
    public static CoroutineScope mainScope() {
        return CoroutineScopeKt.MainScope();
    }
}
