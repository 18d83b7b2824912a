/*
 * Binds a fixed float to a one-argument function so that it can be called with no arguments.
 * invoke boxes the stored value, passes it to action, and returns Unit whatever action returned.
 */
package app.ui2;

public final class FloatCallback implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 action;
    public final float value;

    public FloatCallback(kotlin.jvm.functions.Function1 action, float value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(Float.valueOf(this.value));
        return kotlin.Unit.INSTANCE;
    }
}
