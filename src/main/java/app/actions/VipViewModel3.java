/*
 * ViewModel exposing the billing manager's premium status as a StateFlow started eagerly, plus a
 * mutable flow of member info items. The constructor also launches LoadMemberInfoTask with this
 * view model.
 */
package app.actions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y0_2;

import java.util.ArrayList;

import app.purchase.vip.PurchaseFacade;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class VipViewModel3 extends ViewModel {
    public final MutableStateFlow memberInfoItems;
    public final StateFlow vipState;

    public VipViewModel3() {
        this.vipState = PurchaseFacade.INSTANCE.getBillingManager().premiumStatusFlow(y0_2.h(this), SharingStarted.Companion.getEagerly());
        // Begins with an empty ArrayList, so observers see an empty list until something replaces
        // the value.
        this.memberInfoItems = pw.m.c(new ArrayList());
        // Launched last, after both fields are assigned, so the task receives a fully built view
        // model.
        mw.c0_2.A(y0_2.h(this), null, null, new LoadMemberInfoTask(this, null), 3);
    }
}
