/*
 * Coroutine body that calls PostDownloadManager.renameSavedFile with a post variant and a URL
 * captured from a PostListViewModel. create ignores the scope argument and copies the captured
 * values into a new instance. invoke runs that copy at once and returns Unit.
 */
package app.player;

import app.flow.PostDownloadManager;

import app.ui.common.Results;

import concurrent.CoroutineScope;

import coroutines.SuspendLambda;

import data.post.PostVariantWithPostInfo;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import lang.Unit;

public final class InsertRecordSuspend extends SuspendLambda implements Function2 {
    public final String $url;
    public final PostVariantWithPostInfo $v;
    /**
     * The view model is kept, not its repository, so postRepository is read when the body runs
     * rather than when the lambda is built.
     */
    public final PostListViewModel this$0;

    public InsertRecordSuspend(PostListViewModel postListViewModel, PostVariantWithPostInfo postVariantWithPostInfo, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = postListViewModel;
        this.$v = postVariantWithPostInfo;
        this.$url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PostVariantWithPostInfo postVariantWithPostInfo = this.$v;
        String str = this.$url;
        return new InsertRecordSuspend(this.this$0, postVariantWithPostInfo, str, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InsertRecordSuspend insertRecordSuspend = (InsertRecordSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped; invoke always reports Unit to its caller.
        insertRecordSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any file work starts.
        Results.throwOnFailure(obj);
        PostDownloadManager postRepository = this.this$0.postRepository;
        PostVariantWithPostInfo postVariantWithPostInfo = this.$v;
        // getClass works as a null check: a null postRepository throws NullPointerException before
        // the rename.
        postRepository.getClass();
        // The call is static. It receives the postVariant inside the captured pair and the
        // captured URL.
        PostDownloadManager.renameSavedFile(postVariantWithPostInfo.postVariant, this.$url);
        return Unit.INSTANCE;
    }
}
