/*
 * Logs a "homead_collart_show" event for the banner at the current position, at most once per
 * position. The position is random.k() modulo the size of items. If shownIds lacks that position,
 * the banner's non-empty videoUrl, else its imageUrl, else an empty string becomes material_id.
 * The position is then added to shownIds, so later runs skip it.
 */
package app.main;

import android.os.Bundle;

import app.ui.model.BannerInfo;
import app.services2.ServiceFactory;
import kotlin.coroutines.Continuation;
import app.analytics3.Analytics;

public final class ShowCollartAdCoroutine extends jt.j_2 implements st.n_2 {
    public final p0.c_2 random;
    public final java.util.ArrayList items;
    public final java.util.Set shownIds;

    public ShowCollartAdCoroutine(
            p0.c_2 pagerState,
            java.util.ArrayList arrayList,
            java.util.Set set,
            Continuation continuation) {
        super(2, continuation);
        this.random = pagerState;
        this.items = arrayList;
        this.shownIds = set;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowCollartAdCoroutine(this.random, this.items, this.shownIds, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowCollartAdCoroutine) create((mw.y_2) obj, (Continuation) obj2))
                .invokeSuspend(ct.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        ht.a_2 coroutineSingletons = ht.a_2.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        int k = this.random.k();
        // Example: k() returning 7 with 3 items gives position 1. items must be non-empty, because
        // a zero size makes this modulo throw ArithmeticException.
        int size = k % this.items.size();

        if (!this.shownIds.contains(new Integer(size))) {
            Object obj2 = this.items.get(size);
            String str2 = ((BannerInfo) obj2).videoUrl;
            // An empty videoUrl counts as missing, so the imageUrl fallback also applies to it.
            if (str2 != null && str2.length() > 0) {
                str = str2;
            } else {
                str = null;
            }
            String str3 = str != null ? str : ((BannerInfo) obj2).imageUrl;
            if (str3 == null) {
                str3 = "";
            }

            ServiceFactory firebaseAnalytics = Analytics.firebaseAnalytics;
            Bundle bundle = dt.f0_2.I();
            bundle.putString("material_id", str3);
            Analytics.logEvent("homead_collart_show", bundle);

            this.shownIds.add(new Integer(size));
        }
        return ct.c0_2.a;
    }
}
