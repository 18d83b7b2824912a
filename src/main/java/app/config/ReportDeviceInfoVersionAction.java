package app.config;

import core.Unit;

import coroutines.SuspendLambda;

import datastore.MutablePrefs;
import datastore.PrefKey;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import app.util.CommonUtils;

import app.ui.common.ResultKt;

/**
 * Preferences edit that stores version as an Integer under the key "report_device_info_version".
 */
public final class ReportDeviceInfoVersionAction extends SuspendLambda implements Function2 {

    public Object reporter;
    public final int version;

    public ReportDeviceInfoVersionAction(int vcError, Continuation continuation) {
        super(2, continuation);
        this.version = vcError;
    }

    @Override
    public final Continuation create(Object value,Continuation completion) {
        // Each run gets a fresh instance carrying the same version, with the preferences bound as
        // reporter.
        ReportDeviceInfoVersionAction action = new ReportDeviceInfoVersionAction(this.version, completion);
        action.reporter = value;
        return action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be MutablePrefs. Any other type throws ClassCastException before
        // anything is written.
        return ((ReportDeviceInfoVersionAction)this.create((MutablePrefs)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineSingletons caughtException = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown, so the preference is not written.
        ResultKt.throwOnFailure(result);
        final MutablePrefs reporter = (MutablePrefs)this.reporter;
        final String newNamedKey = "report_device_info_version";
        final PrefKey key = CommonUtils.newNamedKey(newNamedKey);
        final int versionError = this.version;
        final Integer value = versionError;
        reporter.set(key, value);
        return Unit.INSTANCE;
    }
}
