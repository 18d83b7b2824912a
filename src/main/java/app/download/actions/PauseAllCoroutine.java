/*
 * Asks the downloader service to pause every task, as a coroutine body with no captured state.
 * create ignores its first argument and builds a new instance for the given continuation. invoke
 * runs that instance's invokeSuspend once and returns Unit, and invokeSuspend calls pauseAll and
 * returns Unit.
 */
package app.download.actions;

import com.synerix.android.downloader.downloading.DownloadingHistoryService;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class PauseAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public PauseAllCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the two-argument invoke; the constructor itself passes its int straight
        // to the superclass.
        return new PauseAllCoroutine(2, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        PauseAllCoroutine coroutine = (PauseAllCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        DownloadingHistoryService.INSTANCE.getDownloaderService().pauseAll();
        return Unit.INSTANCE;
    }
}
