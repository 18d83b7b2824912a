/*
 * Holds one static StateFlow built at class initialisation from PurchaseFacade's product details
 * flow, passed through a FlowCollectorAdapter and shared in a scope on the Default dispatcher.
 */
package app.subscription;

import app.batch2.FlowCollectorAdapter;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.purchase.vip.PurchaseFacade;

import kotlinx.coroutines.flow.SharingStarted;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class SubscriptionScope {
    public static final StateFlow flow;

    static {
        final String tag = PurchaseFacade.TAG;
        final StateFlow productDetailsFlow = PurchaseFacade.getProductDetailsFlow();
        final FlowCollectorAdapter adapter = new FlowCollectorAdapter(productDetailsFlow, 6);
        final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Eager sharing starts collecting as soon as the class initialises; until the first
        // upstream value arrives, readers see the initial null.
        flow = FlowKt.stateIn(adapter, CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), SharingStarted.Companion.getEagerly(), null);
    }
}
