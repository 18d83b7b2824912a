/*
 * Builds static menu entries once, during class initialization, from drawable and string
 * resources. Each icon item shares every argument except the drawable and its second argument.
 */
package app.download.ui2;

import app.media.model.MenuIconItem;
import app.media.model.MenuItemModel;

import lanrimex.twitter.videoindir.savegif.twdown.R;

/**
 * Menu entries built once from resources: three icon items and four
 * text items.
 */
public abstract class MenuItems {

    public static final MenuIconItem gridItem;

    public static final MenuIconItem removeAdItem;

    public static final MenuIconItem lockItem;

    public static final MenuItemModel sortItem;

    public static final MenuItemModel multiSelectItem;

    public static final MenuItemModel viewGridItem;

    public static final MenuItemModel resetPatternItem;

    static  {
        // The second argument runs 0, 1, 2 across the three icon items in declaration order.
        gridItem = new MenuIconItem(R.drawable.ic_more_dark, 0, 0, 0, null, 60);
        removeAdItem = new MenuIconItem(R.drawable.ic_topbar_remove_ad, 1, 0, 0, null, 60);
        lockItem = new MenuIconItem(R.drawable.ic_menu_lock_private, 2, 0, 0, null, 60);
        // The last argument runs 0 to 3 across the four text items in declaration order. Each item
        // pairs a drawable with the string resource for its label.
        sortItem = new MenuItemModel(R.drawable.ic_menu_sort, R.string.file_sort, 0);
        multiSelectItem = new MenuItemModel(R.drawable.ic_menu_multi_select, R.string.multi_select, 1);
        viewGridItem = new MenuItemModel(R.drawable.ic_menu_view_grid, R.string.view_as_grid, 2);
        resetPatternItem = new MenuItemModel(R.drawable.ic_menu_reset_pattern, R.string.reset_pattern, 3);
    }
}
