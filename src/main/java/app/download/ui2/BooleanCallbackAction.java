/*
 * Wraps a stored callback and item as a Boolean listener. Invoking it unboxes the Boolean, ignores
 * its value, passes the item to the callback and returns Unit. Both kind branches do the same
 * thing.
 */
package app.download.ui2;

import app.batch3.PostResource;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class BooleanCallbackAction implements Function1<Boolean, Unit> {
    public final int kind;
    public final Function1 callback;
    public final PostResource item;

    public BooleanCallbackAction(Function1 callback, PostResource item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Unit invoke(Boolean bl) {
        switch (kind) {
            case 0: {
                // Unboxing throws NullPointerException on a null argument, before the callback
                // runs.
                bl.booleanValue();
                callback.invoke(item);
                return Unit.INSTANCE;
            }
            default: {
                bl.booleanValue();
                callback.invoke(item);
                return Unit.INSTANCE;
            }
        }
    }
}
