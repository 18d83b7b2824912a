/*
 * Suspend block that edits a preferences store, writing the version number it was created with
 * under the key report_device_info_version. create makes a fresh copy bound to the
 * MutablePreferences it receives, invoke casts its arguments and runs that copy, and invokeSuspend
 * performs the single write and returns Unit without suspending.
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

public final class ReportDeviceInfoVersionAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object reporter;
    public final int version;

    public ReportDeviceInfoVersionAction(int vcError, Continuation continuation) {
        super(2, continuation);
        this.version = vcError;
    }

    @Override
    public final Continuation create(Object value,Continuation completion) {
        // A new instance per call keeps the captured version while binding this run's preferences,
        // leaving the receiver itself untouched.
        ReportDeviceInfoVersionAction action = new ReportDeviceInfoVersionAction(this.version, completion);
        action.reporter = value;
        return action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be MutablePreferences. Any other type throws ClassCastException before
        // anything is written.
        return ((ReportDeviceInfoVersionAction)this.create((MutablePreferences)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineSingletons caughtException = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failed result, before any write happens.
        ResultKt.throwOnFailure(result);
        final MutablePreferences reporter = (MutablePreferences)this.reporter;
        final String newNamedKey = "report_device_info_version";
        final Preferences.Key key = CommonUtils.newNamedKey(newNamedKey);
        final int versionError = this.version;
        // Boxed to Integer so it can be stored as the preference's object value.
        final Integer value = versionError;
        reporter.set(key, value);
        return Unit.INSTANCE;
    }
}
