package app.storage2;

import app.http2.HttpProbe;

import ct.Unit;

import app.galdelix.DebugLogSupplier;

import gy.AnalyticsHolder;

import app.feedback2.DownloadRepository;

import ht.CoroutineSingletons;

import java.util.LinkedHashMap;

import jt.SuspendLambda;

import kotlin.coroutines.Continuation;

import lx.CallbackWrapper;
import lx.ResumeContinuation;

import mw.CoroutineScope;

import st.Function2;

import app.ui.common.ResultKt;

/**
 * Coroutine body that sends one request to the given url with the repository's current headers,
 * then logs whether it succeeded.
 */
public final class SaveMapJob extends SuspendLambda implements Function2 {
    public final DownloadRepository this$0;
    public final String $url;

    public SaveMapJob(final DownloadRepository this$0, final String $url, final Continuation continuation) {
        this.this$0 = this$0;
        this.$url = $url;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new SaveMapJob(this.this$0, this.$url, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final ResumeContinuation continuation = new ResumeContinuation();
        final CallbackWrapper callbackWrapper = new CallbackWrapper(continuation);
        final HttpProbe probe = new HttpProbe(callbackWrapper);
        final LinkedHashMap headers = this.this$0.getHeaders();
        final boolean success = probe.sendRequest(this.$url, headers);
        // The success flag goes to the debug log with 7. The job returns Unit whether or not the
        // request succeeded.
        AnalyticsHolder.instance.log(new DebugLogSupplier(success, 7));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Each invoke makes a new instance that carries the same repository and url, bound to the
        // caller's continuation.
        final SaveMapJob job = (SaveMapJob) this.create((CoroutineScope) o, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
