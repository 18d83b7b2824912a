/*
 * A suspend lambda taking a scope, a float and a continuation. Calling invoke builds a fresh copy
 * bound to the new continuation and runs its body at once. The body launches a SnapLambda in the
 * stored scope, passing the animation state, flag, block and frame state, and returns Unit without
 * waiting for that coroutine.
 */
package app.slider.range;

import app.ui.Animatable2;
import app.ui.common.ResultKt;
import composeruntime.ScrollContext;
import coroutineimpl.SuspendLambda;
import coroutines.BuildersKt;
import coroutines.CoroutineScope;
import functions.Function1;
import functions.Function3;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import lang.Unit;

/**
 * Suspend lambda taking (scope, float, continuation); when run it launches
 * a SnapLambda in the scope it was created with.
 */
public final class FrameSuspendLambda extends SuspendLambda implements Function3 {

    public final CoroutineScope scope;

    public final Animatable2 animState;

    public final boolean enabled;

    public final Function1 block;

    public final ScrollContext frameState;

    public FrameSuspendLambda(
            CoroutineScope scope,
            Animatable2 animState,
            boolean enabled,
            Function1 block,
            ScrollContext ctx,
            Continuation cont
    ) {
        // The arity is 3, matching the three arguments invoke receives.
        super(3, cont);
        this.scope = scope;
        this.animState = animState;
        this.enabled = enabled;
        this.block = block;
        this.frameState = ctx;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        CoroutineScope scope_ = (CoroutineScope) p0;
        // The float argument is unboxed, but nothing derived from it reaches the new instance or
        // the launched SnapLambda.
        float sd = ((Number) p1).floatValue();
        Continuation cont = (Continuation) p2;
        // The new instance keeps this lambda's scope, not the one passed in.
        FrameSuspendLambda f = new FrameSuspendLambda(scope, animState, enabled, block, frameState, cont);
        Unit step =  Unit.INSTANCE;
        // The result of invokeSuspend is ignored. The body never suspends, so invoke always
        // returns Unit.
        f.invokeSuspend(step);
        return step;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons ss = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the resumed value is rethrown here, before anything is launched.
        ResultKt.throwOnFailure(o);

        CoroutineScope scope = this.scope;
        Animatable2 state = this.animState;
        boolean shouldSkip = this.enabled;
        Function1 hdr = this.block;
        ScrollContext ctx = this.frameState;

        // The continuation is null because launch starts the lambda as its own coroutine.
        SnapLambda snapLambda = new SnapLambda(state, shouldSkip, hdr, ctx, null);

        // launch returns without waiting, so SnapLambda may still be running when this method
        // returns. Its failures surface in the stored scope, not here.
        BuildersKt.launch(scope, null, null, snapLambda, 3);

        Unit enabled_ = Unit.INSTANCE;
        return enabled_;
    }
}
