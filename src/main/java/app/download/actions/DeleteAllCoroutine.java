/*
 * Runs one batch deletion of download tasks as a coroutine body, then resets the list view model's
 * pending state. The constructor captures the task list and the view model. create copies both
 * into a new instance bound to the given continuation, and invoke runs that instance's
 * invokeSuspend once and returns Unit. invokeSuspend deletes the whole list through the downloader
 * service and only then calls clearPendingState, so the reset happens only if delete returns
 * without throwing.
 */
package app.download.actions;

import com.synerix.android.downloader.downloading.DownloadingHistoryService;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class DeleteAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Handed unchanged to delete; create passes this same list on, so every instance made from one
     * constructor call deletes the same tasks.
     */
    public final ArrayList tasks;
    public final DownloadListViewModel onDone;

    public DeleteAllCoroutine(ArrayList arrayList, DownloadListViewModel downloadListViewModel,
                              Continuation continuation) {
        super(2, continuation);
        this.tasks = arrayList;
        this.onDone = downloadListViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteAllCoroutine(this.tasks, this.onDone, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        DeleteAllCoroutine coroutine =
                (DeleteAllCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        DownloadingHistoryService.INSTANCE.getDownloaderService().delete(this.tasks);
        this.onDone.clearPendingState();
        return Unit.INSTANCE;
    }
}
