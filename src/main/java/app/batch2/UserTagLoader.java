/*
 * Coroutine body that asks for the next batch of the current user's photos from the request's end
 * cursor, sized to fill a page. invoke makes a copy with the same view model, page info and tag
 * list and returns the fetch result directly. The tag list is only measured, never changed.
 * Example: 5 existing tags ask for 7 items. With 12 or more tags the count passed is zero or
 * negative.
 */
package app.batch2;

import app.download.state.PageInfo;

import app.ui.FetchCallback;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class UserTagLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList tags;
    public final PageInfo request;
    public final PhotoSyncManager viewModel;

    public UserTagLoader(PhotoSyncManager viewModel, PageInfo request, ArrayList tags, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.request = request;
        this.tags = tags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserTagLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same list object, so its size is read when invokeSuspend runs, not
        // when the loader is created.
        return new UserTagLoader(viewModel, this.request, this.tags, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        PhotoRepository photoRepository = PhotoRepository.INSTANCE;
        String userId = this.viewModel.getCurrentUser().userName;
        String str = request.getEndCursor();
        // A null end cursor is sent as an empty string.
        if (str == null) {
            str = "";
        }
        // requests only what is missing to fill a page of 12
        return photoRepository.fetchPhotosPage(userId, str, 12 - tags.size(), new FetchCallback(28));
    }
}
