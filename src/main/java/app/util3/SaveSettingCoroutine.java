/*
 * Datastore edit that stores one Boolean under a caller-given key. create binds the
 * MutablePreferences being edited to a fresh instance carrying the same key and value.
 */
package app.util3;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import app.ui.common.d_2;

public final class SaveSettingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String key;
    public final boolean value;

    public SaveSettingCoroutine(String str, boolean value, Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveSettingCoroutine saveSettingCoroutine = new SaveSettingCoroutine(this.key, this.value, continuation);
        // The scope field is the MutablePreferences that invokeSuspend writes to.
        saveSettingCoroutine.scope = obj;
        return saveSettingCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and always returns Unit.INSTANCE, whatever invokeSuspend produced.
        SaveSettingCoroutine saveSettingCoroutine = (SaveSettingCoroutine) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveSettingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes to d_2.p0 before the write.
        d_2.p0(obj);
        ((MutablePreferences) this.scope).set(a.a_2.q(this.key), Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
