/*
 * Renames the saved file of a post variant. invokeSuspend takes the postVariant from the
 * PostVariantWithPostInfo held in event and hands it, with eventName, to
 * PostDownloadManager.renameSavedFile. create copies viewModel, event and eventName into a new
 * instance, and invoke runs that instance at once, leaving the scope argument unused.
 */
package app.main;

import app.services2.ServiceLocator;
import data.post.PostVariantEntity;
import data.post.PostVariantWithPostInfo;
import kotlin.coroutines.Continuation;
import app.flow.PostDownloadManager;

public final class LogEventCoroutine extends jt.j_2 implements st.n_2 {
    public final MainViewModel viewModel;
    public final PostVariantWithPostInfo event;
    public final String eventName;

    public LogEventCoroutine(
            MainViewModel mainViewModel,
            PostVariantWithPostInfo postVariantWithPostInfo,
            String str,
            Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
        this.event = postVariantWithPostInfo;
        this.eventName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogEventCoroutine(this.viewModel, this.event, this.eventName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LogEventCoroutine) create((mw.y_2) obj, (Continuation) obj2)).invokeSuspend(ct.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ht.a_2 coroutineSingletons = ht.a_2.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        // These getClass calls only dereference viewModel and the repository, so a null in either
        // throws NullPointerException before the rename. The rename itself is a static call.
        this.viewModel.getClass();
        PostDownloadManager postRepository = ServiceLocator.getPostRepository();
        PostVariantEntity postVariantEntity = this.event.postVariant;
        postRepository.getClass();
        PostDownloadManager.renameSavedFile(postVariantEntity, this.eventName);
        return ct.c0_2.a;
    }
}
