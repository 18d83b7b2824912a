/*
 * Re-queues a post for parsing. invokeSuspend passes the loader's URL to
 * PostDownloadManager.enqueue on the repository from ServiceLocator, tagged ParseTrigger.RETRY,
 * with 0L, two nulls and the fixed value 56. create copies the loader into a new instance, and
 * invoke runs it at once, ignoring the scope argument.
 */
package app.main;

import app.services2.ServiceLocator;
import app.parse.ParseTrigger;
import kotlin.coroutines.Continuation;
import le.PostResource;
import app.flow.PostDownloadManager;

public final class RetryRequestCoroutine extends jt.j_2 implements st.n_2 {
    public final PostResource loader;

    public RetryRequestCoroutine(PostResource postResource, Continuation continuation) {
        super(2, continuation);
        this.loader = postResource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RetryRequestCoroutine(this.loader, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RetryRequestCoroutine) create((mw.y_2) obj, (Continuation) obj2)).invokeSuspend(ct.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ht.a_2 coroutineSingletons = ht.a_2.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);

        PostDownloadManager.enqueue(
                ServiceLocator.getPostRepository(), this.loader.getUrl(), ParseTrigger.RETRY, 0L, null, null, 56);

        return ct.c0_2.a;
    }
}
