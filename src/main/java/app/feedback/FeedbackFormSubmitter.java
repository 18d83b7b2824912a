/*
 * Coroutine body that submits feedback over HTTP and reports whether it succeeded. The request
 * fields are the map from PreferenceStore.getPreferences with the two answers added under fixed
 * entry keys. They are sent through the lazy client held by FeedbackClient, and the Boolean result
 * goes to onResult. invokeSuspend has no suspension point, so the request blocks whichever thread
 * runs it.
 */
package app.feedback;

import app.storage2.PreferenceStore;
import app.ui.SwitchLambda;
import app.http2.HttpProbe;
import app.batch3.MapUtils;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FeedbackFormSubmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceStore service;
    public final String firstAnswer;
    public final String secondAnswer;
    public final SwitchLambda onResult;


    public FeedbackFormSubmitter(PreferenceStore service, String firstAnswer, String secondAnswer, SwitchLambda onResult, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.firstAnswer = firstAnswer;
        this.secondAnswer = secondAnswer;
        this.onResult = onResult;
    }

    /**
     * Copies the four captured values into a fresh instance bound to the new continuation; the
     * scope argument is not stored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String secondAnswer = this.secondAnswer;
        SwitchLambda onResult = this.onResult;
        return new FeedbackFormSubmitter(service,firstAnswer,secondAnswer,onResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FeedbackFormSubmitter feedbackFormSubmitter = (FeedbackFormSubmitter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        feedbackFormSubmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);

        // Posts the stored fields plus both answers to the feedback form and reports the outcome
        Lazy lazyValue = FeedbackClient.httpClient;
        // The preference map is extended first with the first answer and then with the second.
        // sendRequest's Boolean is boxed and passed to onResult on the same thread that made the
        // request.
        boolean sendRequest = ((HttpProbe) lazyValue.getValue()).sendRequest("https://docs.google.com/forms/u/0/d/e/YOUR_FORM_ID/formResponse",MapUtils.plus(MapUtils.plus(service.getPreferences(), new Pair("entry.1763663260", firstAnswer)), new Pair("entry.1567548919", secondAnswer)));
        this.onResult.invoke((Object)Boolean.valueOf(sendRequest));
        return Unit.INSTANCE;
    }
}
