/*
 * Builds menu entries for a view model from the grid-layout flag and the selection-mode flag.
 * invoke copies both flags into a fresh instance bound to the same view model and runs
 * invokeSuspend at once.
 */
package app.download.ui2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import lanrimex.twitter.videoindir.savegif.twdown.R;

import app.media.model.MenuItemModel;

public final class ViewModeMenuBuilder extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final HistoryViewModel owner;
    public boolean isGrid;
    public boolean selectionMode;

    public ViewModeMenuBuilder(HistoryViewModel viewModel, Continuation continuation) {
        super(3, continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        boolean bl = (Boolean) o;
        boolean bl2 = (Boolean) o2;
        Continuation continuation = (Continuation) o3;
        ViewModeMenuBuilder builder = new ViewModeMenuBuilder(owner, continuation);
        builder.isGrid = bl;
        builder.selectionMode = bl2;
        return builder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        boolean isGrid = this.isGrid;
        boolean selectionMode = this.selectionMode;
        ArrayList list = new ArrayList();
        // In selection mode, the sort, multi-select and layout entries are left out.
        if (!selectionMode) {
            list.add(MenuItems.sortItem);
            list.add(MenuItems.multiSelectItem);
            MenuItemModel viewGrid = MenuItems.viewGridItem;
            // The toggle offers the layout not in use: the list layout shows the grid icon and
            // text, and the grid layout shows the list ones.
            int iconResId = !isGrid ? R.drawable.ic_menu_view_grid : R.drawable.ic_menu_view_list;
            int textResId = !isGrid ? R.string.view_as_grid : R.string.view_as_list;
            int count = viewGrid.count;
            // Only the icon and text change; count, onAction and payload come from
            // MenuItems.viewGridItem.
            list.add(new MenuItemModel(iconResId, textResId, count, viewGrid.onAction, viewGrid.payload));
        }
        // This entry is added even in selection mode. For example, list layout, no selection mode
        // and a private owner give sort, multi-select, view-as-grid and reset pattern.
        if (owner.isPrivate) {
            list.add(MenuItems.resetPatternItem);
        }
        return list;
    }
}
