/*
 * Writes one double into a DataStore preferences edit under the key "key_ad_total_value". The
 * value is fixed when the lambda is built. create then makes a copy bound to the
 * MutablePreferences being edited, and invokeSuspend stores the value without ever suspending.
 */
package app.analytics2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.MutablePreferences;

public final class AdTotalValueCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    /**
     * Captured total that every run writes. create passes it on, so each copy writes the same
     * number.
     */
    public final double $totalValue;

    public AdTotalValueCollector(double d, Continuation continuation) {
        super(2, continuation);
        this.$totalValue = d;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdTotalValueCollector adTotalValueCollector = new AdTotalValueCollector(this.$totalValue, continuation);
        // The preferences object must be in scope before invokeSuspend runs, because invokeSuspend
        // casts scope to MutablePreferences and writes into it.
        adTotalValueCollector.scope = obj;
        return adTotalValueCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdTotalValueCollector) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failed result, this rethrows it, so no value is
        // written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences eventSink = (MutablePreferences) this.scope;
        Preferences.Key eventKey = new Preferences.Key("key_ad_total_value");
        // set takes an object value, so the primitive total is boxed; a total of 1.5 is stored as
        // a Double 1.5.
        Double d = new Double(this.$totalValue);
        // getClass works as a null check: a null scope throws NullPointerException here, before
        // any write.
        eventSink.getClass();
        eventSink.set(eventKey, d);
        return Unit.INSTANCE;
    }
}
