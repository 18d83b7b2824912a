/*
 * Holds the suspended state of the engine's evaluate call. On resume it stores the incoming
 * result, flags the label and calls evaluate again, passing itself as the continuation.
 */
package com.synerix.android.ump.jsrunner.js;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EvaluateContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final QuickJsEngine engine;

	public EvaluateContinuation(final QuickJsEngine engine, final Continuation completion) {
		super(completion);
		this.engine = engine;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sign bit marks that evaluate is being resumed
		label |= Integer.MIN_VALUE;
		return engine.evaluate(null, this);
	}
}
