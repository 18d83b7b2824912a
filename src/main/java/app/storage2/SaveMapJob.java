/*
 * Coroutine body that sends one HTTP request for a captured URL with a DownloadRepository's
 * headers and logs whether it succeeded; it has no suspension point, so the request runs on the
 * thread executing the coroutine.
 */
package app.storage2;

import app.http2.HttpProbe;

import kotlin.Unit;

import app.galdelix.DebugLogSupplier;

import app.log.AnalyticsHolder;

import app.feedback2.DownloadRepository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import app.services2.ServiceLocator;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class SaveMapJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadRepository this$0;
    public final String $url;

    public SaveMapJob(final DownloadRepository this$0, final String $url, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$url = $url;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new SaveMapJob(this.this$0, this.$url, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // A new HttpProbe is built on each run around the OkHttpClient returned by ServiceLocator.
        final HttpProbe probe = new HttpProbe(ServiceLocator.getOkHttpClient());
        // Headers are read from the repository when the job runs, not when it is created.
        final LinkedHashMap headers = this.this$0.getHeaders();
        final boolean success = probe.sendRequest(this.$url, headers);
        // The boolean outcome goes to the analytics logger wrapped in a DebugLogSupplier together
        // with 7.
        AnalyticsHolder.instance.log(new DebugLogSupplier(success, 7));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final SaveMapJob job = (SaveMapJob) this.create((CoroutineScope) o, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
