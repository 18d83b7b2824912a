package app.actions;

import androidx.lifecycle.e1_2;
import androidx.lifecycle.y0_2;

import java.util.ArrayList;

import app.dispatch.IoDispatcher;
import app.billing2.VipBillingManager;
import pw.n1_2;
import pw.w0_2;

public final class VipViewModel3 extends e1_2 {
    public final n1_2 memberInfoItems;
    public final w0_2 vipState;

    public VipViewModel3() {
        this.vipState = VipBillingManager.buildEntitlementFlow(VipBillingManager.logger.entitlementsFlow(), y0_2.h(this), IoDispatcher.INSTANCE);
        // This starts as an empty list. The load task below receives this, so it is launched only
        // after both fields are assigned.
        this.memberInfoItems = pw.m.c(new ArrayList());
        mw.c0_2.A(y0_2.h(this), null, null, new LoadMemberInfoTask(this, null), 3);
    }
}
