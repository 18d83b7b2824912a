/*
 * Turns a one-argument callback into a no-argument action by fixing at construction which constant
 * it will receive. Each invoke passes exactly one value, which is a Boolean, an Integer, a
 * PrimaryAction, SecondaryAction or SortKey constant, null, or a fixed string. It always returns
 * Unit.a, and whatever the callback returns is dropped.
 */
package app.ui2;

import app.galdelix.PrimaryAction;
import app.galdelix.SecondaryAction;
import app.sort.option.SortKey;
import ct.Unit;
import st.Function0;
import st.Function1;

/**
 * Passes a fixed value, chosen by {@code variant}, to the wrapped callback.
 */
public final class ConstantEventInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;

    public ConstantEventInvoker(final int variant, final Function1 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Several variants deliver the same value: TRUE for 0 and 10, FALSE for 1, 8 and 9,
        // integer 0 for 3 and 12, and integer 1 for 4 and 13. Changing one of these cases leaves
        // its twins as they are.
        switch (variant) {
            case 0: {
                callback.invoke(Boolean.TRUE);
                return Unit.a;
            }
            case 1: {
                callback.invoke(Boolean.FALSE);
                return Unit.a;
            }
            case 2: {
                callback.invoke(PrimaryAction.INSTANCE);
                return Unit.a;
            }
            case 3: {
                final Integer value = 0;
                callback.invoke(value);
                return Unit.a;
            }
            case 4: {
                final Integer value = 1;
                callback.invoke(value);
                return Unit.a;
            }
            case 5: {
                callback.invoke(SecondaryAction.INSTANCE);
                return Unit.a;
            }
            case 6: {
                callback.invoke(SortKey.DownloadTime);
                return Unit.a;
            }
            case 7: {
                callback.invoke(SortKey.FileSize);
                return Unit.a;
            }
            case 8: {
                callback.invoke(Boolean.FALSE);
                return Unit.a;
            }
            case 9: {
                callback.invoke(Boolean.FALSE);
                return Unit.a;
            }
            case 10: {
                callback.invoke(Boolean.TRUE);
                return Unit.a;
            }
            case 11: {
                // Variant 11 passes null, so the callback must accept a null argument.
                callback.invoke(null);
                return Unit.a;
            }
            case 12: {
                final Integer value = 0;
                callback.invoke(value);
                return Unit.a;
            }
            case 13: {
                final Integer value = 1;
                callback.invoke(value);
                return Unit.a;
            }
            case 14: {
                final Integer value = 2;
                callback.invoke(value);
                return Unit.a;
            }
            default: {
                // Every variant outside 0 to 14, negative ones included, delivers the string
                // "home_banner_festival".
                callback.invoke("home_banner_festival");
                return Unit.a;
            }
        }
    }
}
