/*
 * Continuation for the executor's init routine, with fields for a source, an extra value, a
 * timeout and a JS engine instance. Resuming it stores the incoming value, marks the state as
 * resumed and calls init again with a null first argument.
 */
package app.jsbridge;

import com.synerix.android.ump.jsrunner.JsExecutor;
import com.synerix.android.ump.jsrunner.js.QuickJsEngine;

import kotlin.coroutines.Continuation;

import coroutine.Continuation2;

public final class InitContinuation extends Continuation2 {
    public final JsExecutor owner;
    public Object result;
    public Object source;
    public Object extra;
    public long timeout;
    public QuickJsEngine engine;
    public int state;

    public InitContinuation(JsExecutor owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // This class names its counter state rather than label, but its sign bit marks a
        // resumption in the same way.
        this.state |= Integer.MIN_VALUE;
        JsExecutor executor = this.owner;
        return executor.init(null, this);
    }
}
