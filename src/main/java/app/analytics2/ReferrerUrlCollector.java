/*
 * Writes one referrer string into a DataStore preferences edit under a key named "referrer_url".
 * The string is fixed when the lambda is built. create makes a copy bound to the
 * MutablePreferences being edited, and invokeSuspend stores the string without suspending.
 */
package app.analytics2;

import kotlin.ResultKt;

import app.util.CommonUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.MutablePreferences;

public final class ReferrerUrlCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    /**
     * Referrer URL captured at construction. create copies it, so every copy writes the same
     * string.
     */
    public final String $referrerUrl;

    public ReferrerUrlCollector(String str, Continuation continuation) {
        super(2, continuation);
        this.$referrerUrl = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReferrerUrlCollector referrerUrlCollector = new ReferrerUrlCollector(this.$referrerUrl, continuation);
        // scope must hold the preferences being edited before invokeSuspend, which casts it to
        // MutablePreferences.
        referrerUrlCollector.scope = obj;
        return referrerUrlCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReferrerUrlCollector) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so nothing is written after a failure.
        ResultKt.throwOnFailure(obj);
        MutablePreferences eventSink = (MutablePreferences) this.scope;
        // The key is built from its name on each run, so it matches any other key made with the
        // same name.
        Preferences.Key newNamedRef = CommonUtils.newNamedRef("referrer_url");
        // getClass works as a null check: a null scope throws NullPointerException before set is
        // called.
        eventSink.getClass();
        eventSink.set(newNamedRef, this.$referrerUrl);
        return Unit.INSTANCE;
    }
}
