package app.subscription;

import app.batch2.FlowCollectorAdapter;

import mw.BuildersKt;
import mw.Dispatchers;

import pw.ChannelKt;
import pw.DerivedState;
import pw.ReadOnlyState;

import app.purchase.vip.PurchaseFacade;

import rh.SharingStarted;

import tw.CoroutineDispatcher;
import tw.DefaultDispatcher;

/**
 * Holds one shared state built from the purchase product details flow.
 */
public abstract class SubscriptionScope {
    public static final DerivedState flow;

    static {
        final String tag = PurchaseFacade.TAG;
        final ReadOnlyState productDetailsFlow = PurchaseFacade.getProductDetailsFlow();
        final FlowCollectorAdapter adapter = new FlowCollectorAdapter(productDetailsFlow, 6);
        final CoroutineDispatcher dispatcher = Dispatchers.DEFAULT;
        // Built once when the class loads. The starting value is null, so readers see null until
        // product details arrive.
        flow = ChannelKt.stateIn(adapter, BuildersKt.createScope(DefaultDispatcher.INSTANCE), SharingStarted.instance, null);
    }
}
