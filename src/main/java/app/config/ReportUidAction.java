/*
 * Suspend block that stores the uid it was created with into a MutablePreferences, under a key
 * built by CommonUtils.newNamedRef. create pairs a new instance holding the same uid with the
 * preferences it is given, invoke runs that instance, and the write happens at once, with Unit
 * returned.
 */
package app.config;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import app.util.CommonUtils;

import kotlin.ResultKt;

public final class ReportUidAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String uid;
    public Object reporter;

    public ReportUidAction(String uid, Continuation completion) {
        super(2, completion);
        this.uid = uid;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ReportUidAction action = new ReportUidAction(this.uid, completion);
        action.reporter = value;
        return action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be MutablePreferences, or a ClassCastException is thrown.
        return ((ReportUidAction)this.create((MutablePreferences)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons caughtException = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so nothing is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences reporter = (MutablePreferences)this.reporter;
        Preferences.Key value = CommonUtils.newNamedRef("synerix_uid");

        final String value2=this.uid;

        // Overwrites any uid already stored under the same key.
        reporter.set(value, value2);
        return Unit.INSTANCE;
    }
}
