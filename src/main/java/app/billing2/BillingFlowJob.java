/*
 * Coroutine body that builds a BillingFlowRequest from captured parameters and passes it, with the
 * captured Activity, to the VipBillingManager's PurchaseManager. It has no suspension point, so
 * one call runs it to the end.
 */
package app.billing2;

import android.app.Activity;

import b5.BillingFlowRequest;

import ct.Unit;

import billing.PurchaseManager;

import ht.CoroutineSingletons;

import jt.SuspendLambda;

import kotlin.coroutines.Continuation;

import mw.CoroutineScope;

import st.Function2;

import app.ui.common.ResultKt;

public final class BillingFlowJob extends SuspendLambda implements Function2 {
    public final Activity $activity;
    public final com.android.billingclient.api.g_2 $params;
    public final VipBillingManager this$0;

    /**
     * Captures the manager, the activity used to show the flow and the parameter object; the
     * continuation goes to SuspendLambda with arity 2.
     */
    public BillingFlowJob(final VipBillingManager this$0, final Activity $activity, final com.android.billingclient.api.g_2 $params, final Continuation continuation) {
        this.this$0 = this$0;
        this.$activity = $activity;
        this.$params = $params;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new BillingFlowJob(this.this$0, this.$activity, this.$params, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final PurchaseManager purchaseManager = this.this$0.getBillingRepo();
        final BillingFlowRequest request = this.$params.a();
        purchaseManager.launchPurchaseFlow(this.$activity, request);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Each invoke makes a fresh copy through create, so the captured activity and parameters
        // are reused but every run has its own frame; the scope argument is only cast.
        final BillingFlowJob job = (BillingFlowJob) this.create((CoroutineScope) o, (Continuation) o1);
        final Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
