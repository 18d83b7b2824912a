/*
 * Continuation for the executor's evaluate routine, with public fields for a target executor, a
 * time value and a script. Resuming it records the incoming value, flags the label and re-enters
 * evaluate.
 */
package app.jsbridge;

import com.synerix.android.ump.jsrunner.JsExecutor;

import kotlin.coroutines.Continuation;

import coroutine.Continuation2;

public final class EvaluateContinuation extends Continuation2 {
    public final JsExecutor owner;
    public Object result;
    public JsExecutor target;
    public long time;
    public String script;
    public int label;

    public EvaluateContinuation(JsExecutor owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        JsExecutor executor = this.owner;
        // Both arguments are null, so on re-entry evaluate has only this object's fields and
        // result to work from.
        return executor.evaluate(null, null, this);
    }
}
