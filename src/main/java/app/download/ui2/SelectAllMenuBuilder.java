/*
 * Builds the title-bar actions for when hasSelection is true: a private-folder lock or unlock
 * action if that feature is enabled, then a select-all or unselect-all toggle. invoke makes a
 * fresh instance for the same view model, copies the flag and the selected ids into it and runs
 * invokeSuspend at once.
 */
package app.download.ui2;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import lanrimex.twitter.videoindir.savegif.twdown.R;

import app.history.model.PostResource;
import app.services2.ServiceLocator;
import app.ui.model.TitleBarAction;

public final class SelectAllMenuBuilder extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final HistoryViewModel owner;
    public boolean hasSelection;
    public Set selectedIds;

    public SelectAllMenuBuilder(HistoryViewModel viewModel, Continuation continuation) {
        super(3, continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        boolean bl = (Boolean) o;
        Set set = (Set) o2;
        Continuation continuation = (Continuation) o3;
        SelectAllMenuBuilder selectAllMenuBuilder = new SelectAllMenuBuilder(owner, continuation);
        selectAllMenuBuilder.hasSelection = bl;
        selectAllMenuBuilder.selectedIds = set;
        return selectAllMenuBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        boolean hasSelection = this.hasSelection;
        Set selectedIds = this.selectedIds;
        ArrayList list = new ArrayList();
        // With no selection, the result is an empty list.
        if (hasSelection) {
            if (ServiceLocator.getAppRes().getBuildConfig().enablePrivateFolder) {
                // A private owner gets the unlock action with 3; any other owner gets the batch
                // lock action with 2.
                list.add(owner.isPrivate ? new TitleBarAction(new Integer(R.drawable.ic_menu_unlock_private), 3, null) : new TitleBarAction(new Integer(R.drawable.ic_menu_batch_lock_private), 2, null));
            }
            Iterable currentItems = owner.getCurrentItems();
            // Only the size of this list is used, and it equals the number of current items.
            ArrayList arrayList = new ArrayList(dt.r_2.d0(currentItems, 10));
            for (Object next : currentItems) {
                arrayList.add(Boolean.valueOf(((PostResource) next).getChecked()));
            }
            // This compares counts, not ids. For example, four current items and four selected ids
            // give un_select_all, while four items and three ids, or no items and no ids, give
            // select_all.
            list.add(new TitleBarAction(null, 0, new Integer(arrayList.size() == selectedIds.size() && !selectedIds.isEmpty() ? R.string.un_select_all : R.string.select_all)));
        }
        return list;
    }
}
