package app.analytics2;

import app.ui.common.Results;

import coroutines.SuspendLambda;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import lang.Unit;

import store.EventKey;
import store.EventSink;

/**
 * Suspend block that writes the ad total into an EventSink under key_ad_total_value. It never
 * suspends and always returns Unit.
 */
public final class AdTotalValueCollector extends SuspendLambda implements Function2 {
    public Object scope;
    public final double $totalValue;

    public AdTotalValueCollector(double d, Continuation continuation) {
        super(2, continuation);
        this.$totalValue = d;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdTotalValueCollector adTotalValueCollector = new AdTotalValueCollector(this.$totalValue, continuation);
        // The sink arrives through create() and is stored in scope, where invokeSuspend reads it
        // back.
        adTotalValueCollector.scope = obj;
        return adTotalValueCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every call builds a fresh instance, so the same collector can be invoked more than once.
        return ((AdTotalValueCollector) create((EventSink) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure result.
        Results.throwOnFailure(obj);
        EventSink eventSink = (EventSink) this.scope;
        EventKey eventKey = new EventKey("key_ad_total_value");
        Double d = new Double(this.$totalValue);
        // Null check: a null scope throws here, before put is reached.
        eventSink.getClass();
        eventSink.put(eventKey, d);
        return Unit.INSTANCE;
    }
}
