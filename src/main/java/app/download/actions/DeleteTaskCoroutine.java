/*
 * Deletes a single download task as a coroutine body, then resets the list view model's pending
 * state. create copies the captured task and view model into a new instance with the given
 * continuation, and invoke runs that instance's invokeSuspend once and returns Unit. invokeSuspend
 * passes e_2.M applied to the task to the downloader service's delete, and calls clearPendingState
 * only after delete has returned.
 */
package app.download.actions;

import com.synerix.android.downloader.downloading.DownloadingHistoryService;
import com.synerix.android.downloader.downloading.data.LoadingTask;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class DeleteTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadingTask task;
    public final DownloadListViewModel onDone;

    public DeleteTaskCoroutine(LoadingTask loadingTask,
                               DownloadListViewModel downloadListViewModel, Continuation continuation) {
        super(2, continuation);
        this.task = loadingTask;
        this.onDone = downloadListViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteTaskCoroutine(this.task, this.onDone, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        DeleteTaskCoroutine coroutine =
                (DeleteTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        DownloadingHistoryService.INSTANCE.getDownloaderService()
                .delete(com.bumptech.glide.e_2.M(this.task));
        // Runs after delete, so if delete throws, the paused and message flags keep their current
        // values.
        this.onDone.clearPendingState();
        return Unit.INSTANCE;
    }
}
