/*
 * Wraps a plain block as a two-argument suspend lambda. Its body just runs the block and returns
 * the block's value, with no suspension point.
 */
package com.synerix.android.ump.jsrunner.js;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EvaluateLambda extends SuspendLambda implements Function2 {
	public final Function0 $block;

	public EvaluateLambda(final Function0 block, final Continuation completion) {
		super(2, completion);
		this.$block = block;
	}

	@Override
	public final Continuation create(final Object value, final Continuation completion) {
		// Each call makes a fresh instance, so label state is never shared between runs; only the
		// block is carried over.
		return new EvaluateLambda(this.$block, completion);
	}

	@Override
	public final Object invoke(final Object scope, final Object completion) {
		return ((EvaluateLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		// A failed incoming result is rethrown before the block runs.
		ResultKt.throwOnFailure($result);
		return this.$block.invoke();
	}
}
