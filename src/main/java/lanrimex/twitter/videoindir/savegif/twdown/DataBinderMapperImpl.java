/*
 * Maps an inflated layout's resource id to the binding class built for that layout, so the data
 * binding runtime can attach a binding to a root view. A static table turns each of twenty layout
 * ids into a case number from 1 to 20. The single-view getDataBinder looks up that number, checks
 * the root view's tag against the expected "layout/<name>_0" string, and builds the matching
 * binding, throwing when the tag differs. Layout ids missing from the table yield null.
 * collectDependencies supplies five further mappers from other library packages.
 */
package lanrimex.twitter.videoindir.savegif.twdown;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import binding.DataBinderMapper;
import binding.DataBindingComponent;
import binding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityAlbumPreviewBindingImpl;
import databinding.ActivityLoginBindingImpl;
import databinding.ActivityMainBindingImpl;
import databinding.ActivityPatternLockBindingImpl;
import databinding.ActivityPrivateDownloadsBindingImpl;
import databinding.ActivitySplashBindingImpl;
import databinding.ActivityVipBindingImpl;
import databinding.DialogCommonBindingImpl;
import databinding.DialogDeleteBindingImpl;
import databinding.DialogExitFullBindingImpl;
import databinding.DialogFileOperationBindingImpl;
import databinding.DialogFormatSelectBindingImpl;
import databinding.DialogPrivateFileOperationBindingImpl;
import databinding.DialogUniversalBindingImpl;
import databinding.FragmentDownloadListBindingImpl;
import databinding.FragmentHomeBindingImpl;
import databinding.LayoutLeftDrawerBindingImpl;
import databinding.LayoutPreivewTopbarBindingImpl;
import databinding.UrlHandleViewBindingImpl;
import databinding.WebContainerDecorBindingImpl;

/**
 * Holds no per-instance state; every lookup goes through the static layoutIdMap, so all instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the case numbers used in getDataBinder's switch.
     * SparseIntArray.get returns 0 for a missing key, which is why 0 is never assigned and the
     * checks below test for > 0. The initial capacity of 20 matches the twenty puts in the static
     * block.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(20);

    static {
        // Adding a layout means giving it the next number here and a matching case in
        // getDataBinder. A number with no case falls to the default branch and returns null
        // instead of a binding.
        layoutIdMap.put(R.layout.activity_album_preview, 1);
        layoutIdMap.put(R.layout.activity_login, 2);
        layoutIdMap.put(R.layout.activity_main, 3);
        layoutIdMap.put(R.layout.activity_pattern_lock, 4);
        layoutIdMap.put(R.layout.activity_private_downloads, 5);
        layoutIdMap.put(R.layout.activity_splash, 6);
        layoutIdMap.put(R.layout.activity_vip, 7);
        layoutIdMap.put(R.layout.dialog_common, 8);
        layoutIdMap.put(R.layout.dialog_delete, 9);
        layoutIdMap.put(R.layout.dialog_exit_full, 10);
        layoutIdMap.put(R.layout.dialog_file_operation, 11);
        layoutIdMap.put(R.layout.dialog_format_select, 12);
        layoutIdMap.put(R.layout.dialog_private_file_operation, 13);
        layoutIdMap.put(R.layout.dialog_universal, 14);
        layoutIdMap.put(R.layout.fragment_download_list, 15);
        layoutIdMap.put(R.layout.fragment_home, 16);
        layoutIdMap.put(R.layout.layout_left_drawer, 17);
        layoutIdMap.put(R.layout.layout_preivew_topbar, 18);
        layoutIdMap.put(R.layout.url_handle_view, 19);
        layoutIdMap.put(R.layout.web_container_decor, 20);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.synerix.android.downloader.privacy.DataBinderMapperImpl());
        arrayList.add(new com.synerix.android.downloads.DataBinderMapperImpl());
        arrayList.add(new com.synerix.android.lib.feedback.DataBinderMapperImpl());
        arrayList.add(new com.synerix.lib.imgselector.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: a view inflated from R.layout.dialog_delete gives 9 here and reaches case 9. An
        // id never put in the static block gives 0 and goes straight to the final return null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's plain tag names the layout file the view came from. Only the "_0"
            // form of each name is accepted.
            Object tag = view.getTag();
            if (tag != null) {
                switch (localizedLayoutId) {
                    case 1:
                        // Calling equals on the literal handles any tag type. A non-String tag
                        // compares false and leads to the exception below, not a
                        // ClassCastException.
                        if ("layout/activity_album_preview_0".equals(tag)) {
                            return new ActivityAlbumPreviewBindingImpl(bindingComponent, view);
                        }
                        // A mismatch means the view did not come from this layout, so no binding
                        // is built and the caller gets an exception rather than null.
                        throw new IllegalArgumentException("The tag for activity_album_preview is invalid. Received: " + tag);
                    case 2:
                        if ("layout/activity_login_0".equals(tag)) {
                            return new ActivityLoginBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                    case 3:
                        if ("layout/activity_main_0".equals(tag)) {
                            return new ActivityMainBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    case 4:
                        if ("layout/activity_pattern_lock_0".equals(tag)) {
                            return new ActivityPatternLockBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_pattern_lock is invalid. Received: " + tag);
                    case 5:
                        if ("layout/activity_private_downloads_0".equals(tag)) {
                            return new ActivityPrivateDownloadsBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_private_downloads is invalid. Received: " + tag);
                    case 6:
                        if ("layout/activity_splash_0".equals(tag)) {
                            return new ActivitySplashBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                    case 7:
                        if ("layout/activity_vip_0".equals(tag)) {
                            return new ActivityVipBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
                    case 8:
                        if ("layout/dialog_common_0".equals(tag)) {
                            return new DialogCommonBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
                    case 9:
                        if ("layout/dialog_delete_0".equals(tag)) {
                            return new DialogDeleteBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
                    case 10:
                        if ("layout/dialog_exit_full_0".equals(tag)) {
                            return new DialogExitFullBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_exit_full is invalid. Received: " + tag);
                    case 11:
                        if ("layout/dialog_file_operation_0".equals(tag)) {
                            return new DialogFileOperationBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_file_operation is invalid. Received: " + tag);
                    case 12:
                        if ("layout/dialog_format_select_0".equals(tag)) {
                            return new DialogFormatSelectBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_format_select is invalid. Received: " + tag);
                    case 13:
                        if ("layout/dialog_private_file_operation_0".equals(tag)) {
                            return new DialogPrivateFileOperationBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_private_file_operation is invalid. Received: " + tag);
                    case 14:
                        if ("layout/dialog_universal_0".equals(tag)) {
                            // Binds the dialog_universal views directly and schedules its first rebind
                            Object[] bindings = ViewDataBinding.q(view, 5, DialogUniversalBindingImpl.viewsWithIds);
                            // The constructor takes the views by position: index 0 as a
                            // LinearLayout, 1 and 3 as AppCompatImageView, 2 as NestedScrollView
                            // and 4 as TextView. If the layout's views change, these casts and the
                            // count of 5 must change with them.
                            DialogUniversalBindingImpl binding = new DialogUniversalBindingImpl(bindingComponent, view,
                                    (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3],
                                    (LinearLayout) bindings[0], (NestedScrollView) bindings[2], (TextView) bindings[4]);
                            // -1L sets every bit of the flag word. The synchronized write below
                            // then replaces it with 1L before requestRebind runs.
                            binding.dirtyFlags = -1L;
                            // Clears only rootLayout's plain tag. The binding is then stored under
                            // the R.id.dataBinding key, a keyed tag that leaves view's plain tag
                            // alone.
                            binding.rootLayout.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            // Locks on the binding itself, so code that synchronizes on the same
                            // object sees the whole 64-bit value. Java does not guarantee that a
                            // plain write to a long is atomic.
                            synchronized (binding) {
                                binding.dirtyFlags = 1L;
                            }
                            // requestRebind schedules the binding pass instead of running it here,
                            // so the returned binding may not show bound values yet.
                            binding.requestRebind();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for dialog_universal is invalid. Received: " + tag);
                    case 15:
                        if ("layout/fragment_download_list_0".equals(tag)) {
                            return new FragmentDownloadListBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_download_list is invalid. Received: " + tag);
                    case 16:
                        if ("layout/fragment_home_0".equals(tag)) {
                            return new FragmentHomeBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    case 17:
                        if ("layout/layout_left_drawer_0".equals(tag)) {
                            return new LayoutLeftDrawerBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_left_drawer is invalid. Received: " + tag);
                    case 18:
                        if ("layout/layout_preivew_topbar_0".equals(tag)) {
                            return new LayoutPreivewTopbarBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_preivew_topbar is invalid. Received: " + tag);
                    case 19:
                        if ("layout/url_handle_view_0".equals(tag)) {
                            return new UrlHandleViewBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for url_handle_view is invalid. Received: " + tag);
                    case 20:
                        if ("layout/web_container_decor_0".equals(tag)) {
                            return new WebContainerDecorBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for web_container_decor is invalid. Received: " + tag);
                    // Reached only if the map held a value outside 1 to 20. No such value is put
                    // in the static block.
                    default:
                        return null;
                }
            }
            // A known layout whose root view has no tag cannot be checked, so this throws instead
            // of returning null.
            throw new RuntimeException("view must have a tag");
        }
        // The layout id is not in layoutIdMap, so this mapper has no binding for it.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views.length != 0) {
            // Same lookup as the single-view overload: 0 means the layout id is unknown here, and
            // the method returns null before reading any tag.
            if (layoutIdMap.get(layoutId) > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
