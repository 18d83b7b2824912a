/*
 * Works as a four-argument suspend lambda, for example for combining three count streams. invoke
 * unboxes the three counts, copies them into a fresh instance of the same type, and runs
 * invokeSuspend once. The fields downloading, failed and paused carry the counts from invoke into
 * invokeSuspend. Nothing suspends, so invoke returns the computed value.
 */
package app.batch2;

import com.synerix.android.downloader.downloading.data.LoadingState;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function4;

/**
 * Combines three counts (downloading, failed, paused). Type 0 returns a count; any other type
 * returns a LoadingState.
 */
public final class LoadingStateCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public final int type;
    public int downloading;
    public int failed;
    public int paused;

    /**
     * i is the arity given to SuspendLambda, 4 here for three counts plus the continuation. i2
     * picks the result kind.
     */
    public LoadingStateCombiner(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.type = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.type;
        // Each of the first three arguments must be a Number, otherwise the cast throws before any
        // instance is made.
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        int intValue3 = ((Number) obj3).intValue();
        Continuation continuation = (Continuation) obj4;
        switch (i) {
            case 0:
                // A new instance per call keeps concurrent combinations from sharing the count
                // fields.
                LoadingStateCombiner loadingStateCombiner = new LoadingStateCombiner(4, continuation, 0);
                loadingStateCombiner.downloading = intValue;
                loadingStateCombiner.failed = intValue2;
                loadingStateCombiner.paused = intValue3;
                return loadingStateCombiner.invokeSuspend(Unit.INSTANCE);
            default:
                LoadingStateCombiner loadingStateCombiner2 = new LoadingStateCombiner(4, continuation, 1);
                loadingStateCombiner2.downloading = intValue;
                loadingStateCombiner2.failed = intValue2;
                loadingStateCombiner2.paused = intValue3;
                return loadingStateCombiner2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.type) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ux.d_2.p0(obj);
                // Example: downloading 0, failed 3, paused 5 gives 3. All three at 0 or below
                // gives 0.
                int i = this.downloading;
                int i2 = this.failed;
                int i3 = this.paused;
                // first positive count, in priority order
                return new Integer(i > 0 ? i : i2 > 0 ? i2 : i3 > 0 ? i3 : 0);
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ux.d_2.p0(obj);
                int i4 = this.downloading;
                int i5 = this.failed;
                int i6 = this.paused;
                // Same priority as type 0: downloading beats failed, which beats paused. When no
                // count is positive, the state is UNKNOWN.
                if (i4 > 0) {
                    return LoadingState.DOWNLOADING;
                }
                // Example: downloading 0, failed 0, paused 2 gives DOWNLOAD_PAUSED. Negative
                // counts count as absent.
                return i5 > 0 ? LoadingState.DOWNLOAD_FAILED : i6 > 0 ? LoadingState.DOWNLOAD_PAUSED : LoadingState.UNKNOWN;
        }
    }
}
