/*
 * Combines five inputs into the drawer menu list. j receives a DarkThemeType, a MediaState, two
 * Booleans, a String and a continuation, stores them in a fresh instance and runs invokeSuspend at
 * once. invokeSuspend walks viewModel.defaultTabs in order and returns a new ArrayList with one
 * entry per tab. It replaces only the tabs whose menuId is 3, 4, 7, 8 or 13 with an updated copy.
 */
package app.main;

import app.ui.model.DrawerMenuEntity;
import app.media.model.MediaState;
import kotlin.coroutines.Continuation;
import app.darktheme.DarkThemeType;
import app.purchase.vip.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class MapDownloadItemsCoroutine extends jt.j_2 implements st.r_2 {
    /**
     * j fills these five fields just before invokeSuspend runs. An instance built only by the
     * constructor keeps the Java defaults, null or false.
     */
    public DarkThemeType mediaItems;
    public MediaState downloadState;
    public boolean isSubscribed;
    public boolean isUploading;
    public String materialId;
    public final MainViewModel viewModel;

    public MapDownloadItemsCoroutine(MainViewModel mainViewModel, Continuation continuation) {
        super(6, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ht.a_2 coroutineSingletons = ht.a_2.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        DarkThemeType darkThemeType = this.mediaItems;
        MediaState mediaState = this.downloadState;
        boolean z = this.isSubscribed;
        boolean z2 = this.isUploading;
        String str = this.materialId;

        List<DrawerMenuEntity> list = (List) viewModel.defaultTabs.getValue();
        ArrayList arrayList = new ArrayList(dt.r_2.d0(list, 10));

        // Example: tabs with menuId 3, 5 and 13 and materialId "abc" yield three entries. Tab 3
        // becomes the theme-label copy, tab 5 stays unchanged, and tab 13 becomes a copy carrying
        // "abc".
        for (DrawerMenuEntity item : list) {
            int i = item.menuId;

            if (i != 3) {
                if (i != 4) {
                    if (i != 7) {
                        if (i != 8) {
                            if (i == 13) {
                                item = DrawerMenuEntity.copy(item, 0, null, 0, 0, false, str, 511);
                            }
                        } else {
                            // menuId 8 takes isSubscribed, while menuId 7 below takes isUploading.
                            // Both values go into the same copy position.
                            item = DrawerMenuEntity.copy(item, 0, null, 0, 0, z, null, 895);
                        }
                    } else {
                        item = DrawerMenuEntity.copy(item, 0, null, 0, 0, z2, null, 895);
                    }
                } else {
                    // mediaState must be non-null whenever a tab with menuId 4 is present, because
                    // its text is read here.
                    item = DrawerMenuEntity.copy(item, 0, mediaState.text, 0, 0, false, null, 1021);
                }
            } else {
                item = DrawerMenuEntity.copy(item, 0, null, AppUtils.getThemeLabelRes(darkThemeType), 0, false, null, 1019);
            }
            arrayList.add(item);
        }
        return arrayList;
    }

    @Override
    public final Object j(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        boolean booleanValue2 = ((Boolean) obj4).booleanValue();
        MapDownloadItemsCoroutine mapDownloadItemsCoroutine = new MapDownloadItemsCoroutine(this.viewModel, (Continuation) obj6);
        mapDownloadItemsCoroutine.mediaItems = (DarkThemeType) obj;
        mapDownloadItemsCoroutine.downloadState = (MediaState) obj2;
        mapDownloadItemsCoroutine.isSubscribed = booleanValue;
        mapDownloadItemsCoroutine.isUploading = booleanValue2;
        mapDownloadItemsCoroutine.materialId = (String) obj5;

        return mapDownloadItemsCoroutine.invokeSuspend(ct.c0_2.a);
    }
}
