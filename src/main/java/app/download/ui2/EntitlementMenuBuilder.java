/*
 * Builds menu items for its view model from three values: whether the user is premium, the
 * entitlement state and a list of extra items. invoke makes a fresh instance bound to the same
 * view model, copies the three values into it and runs invokeSuspend at once, which returns its
 * result without suspending.
 */
package app.download.ui2;

import com.synerix.android.purchase2.data.EntitlementState;

import app.services2.ServiceLocator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EntitlementMenuBuilder extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public final HistoryViewModel owner;
    public boolean isPremium;
    public EntitlementState state;
    public List extraItems;

    public EntitlementMenuBuilder(HistoryViewModel viewModel, Continuation continuation) {
        super(4, continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3, Object o4) {
        boolean bl = (Boolean) o;
        EntitlementState entitlementState = (EntitlementState) o2;
        List list = (List) o3;
        Continuation continuation = (Continuation) o4;
        EntitlementMenuBuilder builder = new EntitlementMenuBuilder(owner, continuation);
        builder.isPremium = bl;
        builder.state = entitlementState;
        builder.extraItems = list;
        return builder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        boolean isPremium = this.isPremium;
        EntitlementState state = this.state;
        Collection extraItems = this.extraItems;
        ArrayList list = new ArrayList();
        // Premium users get dt.y_2.a instead of the built list, so none of the rules below apply
        // to them.
        if (isPremium) {
            return dt.y_2.a;
        }
        // A private owner skips both the remove-ads entry and the lock entry. For example, a user
        // who is not premium, not private and NonVip, with the private folder enabled and extras
        // non-empty, gets removeAd, lock and grid in that order.
        if (!owner.isPrivate) {
            if (state == EntitlementState.NonVip) {
                list.add(MenuItems.removeAdItem);
            }
            if (ServiceLocator.getAppRes().getBuildConfig().enablePrivateFolder) {
                list.add(MenuItems.lockItem);
            }
        }
        // The grid entry depends only on extras being non-empty, so a private owner with extras
        // gets grid alone.
        if (!extraItems.isEmpty()) {
            list.add(MenuItems.gridItem);
        }
        return list;
    }
}
