/*
 * Reads the current value of a Compose State holding a Number and returns it boxed as a Float;
 * both kind values take this same path.
 */
package app.download.ui3;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;

public final class FloatSupplier implements Function0 {

    public final State source;
    public final int kind;

    public FloatSupplier(State source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // Any Number subtype is accepted, such as an Int 3 giving 3.0f; a non-Number
                    // value throws ClassCastException and a null value throws
                    // NullPointerException.
                    return Float.valueOf(((Number) this.source.getValue()).floatValue());
                }

            default:
                {
                    return Float.valueOf(((Number) this.source.getValue()).floatValue());
                }

        }
    }
}
