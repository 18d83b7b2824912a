/*
 * Loads the next photo page for the current user and appends it to the item list. It acts only
 * when parseStatus holds a PageState whose status is SuccessState and whose PageInfo reports
 * another page. It then marks the status as loading and requests 9 items from the end cursor.
 * After that it stores the returned PageInfo with a success or error status. On success it appends
 * the new entries after the existing items as idle image DownloadItems. invoke returns Unit, so
 * the caller never sees the outcome.
 */
package app.batch2;

import app.download.state.DownloadItem;
import app.download.state.ErrorState;
import app.download.state.PageInfo;
import app.download.state.PageResponse;
import app.download.state.PageState;
import app.download.state.LoadingState2;
import app.download.state.DownloadState;
import app.download.state.SuccessState;
import app.download.state.VideoPageData;

import app.ui.FetchCallback;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

public final class MergeStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoSyncManager viewModel;

    public MergeStateLoader(PhotoSyncManager viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke goes through create so each run gets its own instance bound to the caller's
        // continuation.
        MergeStateLoader loader = (MergeStateLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MergeStateLoader(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        PhotoSyncManager photoSyncManager = viewModel;
        PageState pageState = (PageState) photoSyncManager.getParseStatus().getValue();
        if (pageState != null) {
            SuccessState success = SuccessState.INSTANCE;
            // Any other status, such as loading or error, skips the fetch. A call made while a
            // page is being loaded therefore does nothing.
            if (pageState.getStatus().equals(success)) {
                PageInfo pageInfo = pageState.getPageInfo();
                if (pageInfo.getHasNextPage()) {
                    MutableStateFlow mutableState = photoSyncManager.getParseStatus();
                    PageState pageState2 = (PageState) mutableState.getValue();
                    // The status is set to LoadingState2 before fetching while the old page info
                    // is kept. Later calls then fail the success check above until the status is
                    // written again below.
                    mutableState.setValue(pageState2 != null ? new PageState(pageState2.getPageInfo(), LoadingState2.INSTANCE) : null);
                    PhotoRepository photoRepository = PhotoRepository.INSTANCE;
                    String userId = photoSyncManager.getCurrentUser().userName;
                    String str = pageInfo.getEndCursor();
                    // With no end cursor the request is sent with an empty string.
                    if (str == null) {
                        str = "";
                    }
                    // Requests 9 items.
                    PageResponse pageResult = (PageResponse) photoRepository.fetchPhotosPage(userId, str, 9, new FetchCallback(27));
                    PageInfo pageInfo2 = pageResult != null ? pageResult.getPageInfo() : null;
                    // A null response still stores a fresh default PageInfo, so after a failure
                    // the old cursor is replaced and the status becomes ErrorState.
                    if (pageInfo2 == null) {
                        pageInfo2 = new PageInfo();
                    }
                    mutableState.setValue(new PageState(pageInfo2, pageResult == null ? new ErrorState() : success));
                    if (pageResult != null) {
                        // Existing items are copied into a new list, and the new list is set as
                        // the value instead of changing the old one. If the page brings no
                        // entries, the new list equals the old one and the StateFlow, which
                        // compares by equals, emits nothing.
                        ArrayList arrayList = new ArrayList();
                        MutableStateFlow mutableState2 = photoSyncManager.getItems();
                        arrayList.addAll((Collection) mutableState2.getValue());
                        java.util.List<VideoPageData> arrayList2 = pageResult.getList();
                        int capacity = dt.r_2.d0(arrayList2, 10);
                        ArrayList arrayList3 = new ArrayList(capacity);
                        for (VideoPageData videoPageData : arrayList2) {
                            // Each entry keeps only its thumbnail, download URL and id. The kind
                            // is fixed to "image", the state to DownloadState.Idle, and the other
                            // arguments are left empty, zero or false.
                            arrayList3.add(new DownloadItem(videoPageData.getThumbnail(), videoPageData.getDownloadUrl(), "image", null, 0, 0, null, videoPageData.getId(), null, 0L, 0L, DownloadState.Idle, false, null));
                        }
                        arrayList.addAll(arrayList3);
                        mutableState2.setValue(arrayList);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
