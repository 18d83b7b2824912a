/*
 * Starts a home-click parse request. invokeSuspend first calls MainViewModel.resetShareState, then
 * enqueues placement through PostDownloadManager.enqueue, tagged ParseTrigger.HOME_CLICK, with a
 * SettingsHandler built from viewModel and 4 as the sixth argument. placement sits where
 * RetryRequestCoroutine passes the loader's URL. create and invoke copy the fields into a new
 * instance and run it at once.
 */
package app.main;

import app.services2.ServiceLocator;
import app.parse.ParseTrigger;
import kotlin.coroutines.Continuation;
import app.flow.PostDownloadManager;

public final class ShowAdCoroutine extends jt.j_2 implements st.n_2 {
    public final String placement;
    public final MainViewModel viewModel;

    public ShowAdCoroutine(MainViewModel viewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.placement = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowAdCoroutine(this.viewModel, this.placement, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowAdCoroutine) create((mw.y_2) obj, (Continuation) obj2)).invokeSuspend(ct.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ht.a_2 coroutineSingletons = ht.a_2.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        this.viewModel.getClass();
        MainViewModel.resetShareState();

        PostDownloadManager.enqueue(
                ServiceLocator.getPostRepository(),
                this.placement,
                ParseTrigger.HOME_CLICK,
                0L,
                null,
                new SettingsHandler(this.viewModel, 4),
                24);
        return ct.c0_2.a;
    }
}
