/*
 * DataStore edit block that writes the closeLog flag into preferences under the name
 * key_close_log. create binds the preferences being edited to a new instance, and invoke runs that
 * instance's body straight away.
 */
package log.upload;

import kotlin.ResultKt;
import app.util.CommonUtils;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class CloseLogPreferenceSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the MutablePreferences being edited; invokeSuspend casts and writes to it,
     * so it must be set before the body runs.
     */
    public Object preferences;
    public final boolean closeLog;

    public CloseLogPreferenceSaver(boolean closeLog, Continuation continuation) {
        super(2, continuation);
        this.closeLog = closeLog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CloseLogPreferenceSaver saver = new CloseLogPreferenceSaver(this.closeLog, continuation);
        // The receiver is stored on the new instance, not on this one, so each edit works on its
        // own preferences object.
        saver.preferences = obj;
        return saver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CloseLogPreferenceSaver saver = (CloseLogPreferenceSaver) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferenceStore = (MutablePreferences) this.preferences;
        Preferences.Key newNamedMarker = CommonUtils.newNamedMarker("key_close_log");
        // Boxed so the value matches the object type the preference key stores.
        Boolean bool = this.closeLog;
        preferenceStore.set(newNamedMarker, bool);
        return Unit.INSTANCE;
    }
}
