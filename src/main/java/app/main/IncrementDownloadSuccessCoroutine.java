/*
 * Adds one to the counter kept in LocalePrefs under "download_success_times" and returns the new
 * count as an Integer. invoke builds a fresh instance through create, ignoring the scope argument,
 * and runs its body straight through.
 */
package app.main;

import kotlin.coroutines.Continuation;
import app.util3.LocalePrefs;

public final class IncrementDownloadSuccessCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public IncrementDownloadSuccessCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IncrementDownloadSuccessCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IncrementDownloadSuccessCoroutine)
                        create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.Lazy prefs = LocalePrefs.prefs;
        // Example: a stored 4 is read, 5 is written back (value first, then key) and 5 is
        // returned.
        int downloadTimes = LocalePrefs.getInt("download_success_times") + 1;
        LocalePrefs.putInt(downloadTimes, "download_success_times");
        return new Integer(downloadTimes);
    }
}
