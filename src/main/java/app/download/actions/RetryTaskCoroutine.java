/*
 * Retries one download task through the downloader service as a coroutine body. create carries the
 * captured task into a new instance with the given continuation, invoke runs that instance's
 * invokeSuspend once and returns Unit, and invokeSuspend passes the task to retry. Nothing in the
 * list view model is reset afterwards.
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

public final class RetryTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final LoadingTask task;

  public RetryTaskCoroutine(LoadingTask loadingTask, Continuation continuation) {
    super(2, continuation);
    // Passed unchanged to retry; instances built by create share this reference.
    this.task = loadingTask;
  }

  public final Continuation create(Object obj, Continuation continuation) {
    return new RetryTaskCoroutine(this.task, continuation);
  }

  public final Object invoke(Object obj, Object obj2) {
    RetryTaskCoroutine coroutine = (RetryTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ux.d_2.p0(obj);
    DownloadingHistoryService.INSTANCE.getDownloaderService().retry(this.task);
    return Unit.INSTANCE;
  }
}
