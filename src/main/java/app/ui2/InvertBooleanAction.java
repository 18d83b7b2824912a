/*
 * Calls a one-argument function with the negation of a stored boolean. Each of the six branches
 * does the same thing, so kind never changes the outcome.
 */
package app.ui2;

public final class InvertBooleanAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final boolean value;

    public InvertBooleanAction(kotlin.jvm.functions.Function1 callback, boolean value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // With value true every invoke passes false. The stored value is final and never flipped,
        // so repeated calls pass the same result rather than toggling.
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return kotlin.Unit.INSTANCE;
            case 3:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return kotlin.Unit.INSTANCE;
            case 4:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return kotlin.Unit.INSTANCE;
        }
    }
}
