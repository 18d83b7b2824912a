/*
 * Supplies one of two values on demand for a BillingConnectionManager, chosen by the variant
 * number fixed at construction; both cases read the manager's fields only when invoke runs, not
 * when the factory is built.
 */
package app.billing2;

import android.content.Context;

import actions.ActionRouter;

import o.StringUtils;

import st.Function0;

public final class BillingClientFactory implements Function0 {
    public final int variant;
    public final BillingConnectionManager this$0;

    public BillingClientFactory(BillingConnectionManager billingConnectionManager, int variant) {
        this.variant = variant;
        this.this$0 = billingConnectionManager;
    }

    @Override
    public final Object invoke() {
        // Variant 0 builds an object from the manager's context, its purchases-updated listener
        // and a new ActionRouter; every other variant returns a message built from
        // reconnectDelayMs with a fixed prefix and suffix.
        switch (this.variant) {
            case 0:
                Context context = this.this$0.appContext;
                com.android.billingclient.api.a_2 builder = new com.android.billingclient.api.a_2(context);
                builder.c = this.this$0.purchasesUpdatedListener;
                builder.b = new ActionRouter();
                return builder.a();
            default:
                return StringUtils.buildMessage(this.this$0.reconnectDelayMs, "retryBillingServiceConnection after ", " ms");
        }
    }
}
