/*
 * Lazy Function0 over one stored value. Type 0 puts a page-items label before it, type 1 returns
 * the value itself unchanged and not as a string, and any other type builds a PurchaseLog-tagged
 * checkExpiredAndConsume message. The value's toString runs only when invoke is called.
 */
package app.batch2;

import app.purchase.vip.PurchaseLog;

import app.util.StringHelper;

import st.Function0;

public final class PageItemsLambda implements Function0 {
    public final Object value;
    public final int type;

    public PageItemsLambda(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return " current page items: " + this.value;
            case 1:
                return this.value;
            default:
                return StringHelper.builder(PurchaseLog.TAG, ":: checkExpiredAndConsume: userAllEntitlements=$").append(this.value).toString();
        }
    }
}
