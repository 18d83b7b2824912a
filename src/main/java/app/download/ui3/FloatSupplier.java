package app.download.ui3;

import kotlin.jvm.functions.Function0;
import m9.i_2;

/**
 * Reads source on every call, so nothing is cached. The value must be a Number or the cast throws.
 * Both kinds behave alike.
 */
public final class FloatSupplier implements Function0 {

    public final i_2 source;
    public final int kind;

    public FloatSupplier(i_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    return Float.valueOf(((Number) this.source.getValue()).floatValue());
                }

            default:
                {
                    return Float.valueOf(((Number) this.source.getValue()).floatValue());
                }

        }
    }
}
