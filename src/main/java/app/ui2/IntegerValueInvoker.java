/*
 * Wraps a one-argument callback as a no-argument action that reports the action id of a stored
 * TitleBarAction.
 */
package app.ui2;

import app.ui.model.TitleBarAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerValueInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final TitleBarAction action;

    public IntegerValueInvoker(final Function1 callback, final TitleBarAction action, final int variant) {
        this.variant = variant;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // The id is read from action on each invoke rather than at construction, and every
                // variant takes the same path, so variant has no effect on the value sent.
                final Integer id = action.getActionId();
                callback.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                final Integer id = action.getActionId();
                callback.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
