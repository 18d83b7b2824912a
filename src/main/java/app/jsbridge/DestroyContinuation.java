/*
 * Continuation for the executor's destroy routine, with a spare field for a mutex. Resuming it
 * stores the value it was resumed with, marks the label as resumed and calls destroy again with
 * this object.
 */
package app.jsbridge;

import com.synerix.android.ump.jsrunner.JsExecutor;

import kotlin.coroutines.Continuation;

import coroutine.Continuation2;
import sync.Mutex;

public final class DestroyContinuation extends Continuation2 {
    public final JsExecutor owner;
    public Object result;
    public int label;
    public Mutex mutex;

    public DestroyContinuation(JsExecutor owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets destroy tell this re-entry apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        JsExecutor executor = this.owner;
        return executor.destroy(this);
    }
}
