/*
 * Datastore edit that stores a string under the key private_unlock_pattern. create binds the
 * MutablePreferences being edited to a fresh instance carrying the same pattern.
 */
package app.util3;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import app.ui.common.d_2;

public final class SavePatternCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String pattern;

    public SavePatternCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.pattern = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SavePatternCoroutine savePatternCoroutine = new SavePatternCoroutine(this.pattern, continuation);
        // The scope field is the MutablePreferences that invokeSuspend writes to.
        savePatternCoroutine.scope = obj;
        return savePatternCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and always returns Unit.INSTANCE, whatever invokeSuspend produced.
        SavePatternCoroutine savePatternCoroutine = (SavePatternCoroutine) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        savePatternCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes to d_2.p0 before the write.
        d_2.p0(obj);
        ((MutablePreferences) this.scope).set(a.a_2.Q("private_unlock_pattern"), this.pattern);
        return Unit.INSTANCE;
    }
}
