/*
 * Holds a minimum and maximum text size with a fixed step, and rejects a range whose minimum is
 * not below its maximum. Equality, hashing and the text form all use the three values.
 */
package app.ui2;

import com.tradplus.ads.common.serialization.parser.deserializer.a_2;

public final class FontSizeRange {
    public static final long defaultStep = com.bumptech.glide.e_2.J(1);
    public final long max;
    public final long min;
    public final long step;

    public FontSizeRange(long min, long max) {
        this.min = min;
        this.max = max;
        // step is always defaultStep; the constructor gives no way to choose it.
        this.step = defaultStep;
        // The fields are set before the checks so that the exception message, which prints this,
        // shows the rejected values.
        long j = this.min;
        long j2 = this.max;
        com.bumptech.glide.e_2.A(j, j2);
        // Float.compare returns 0 or more when min equals or exceeds max, so equal bounds are
        // rejected as well.
        if (Float.compare(w3.o_2.c(j), w3.o_2.c(j2)) >= 0) {
            throw new IllegalArgumentException(("min should be less than max, " + this).toString());
        }
        if (!(w3.o_2.c(this.step) > 0.0f)) {
            throw new IllegalArgumentException(("step should be greater than 0, " + this).toString());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontSizeRange)) {
            return false;
        }
        FontSizeRange fontSizeRange = (FontSizeRange) obj;
        long j = fontSizeRange.min;
        if (!w3.o_2.a(this.min, j)) {
            return false;
        }
        long j2 = fontSizeRange.max;
        return w3.o_2.a(this.step, fontSizeRange.step) && w3.o_2.a(this.max, j2);
    }

    @Override
    public final int hashCode() {
        w3.p_2[] unitTypes = w3.o_2.b;
        return Long.hashCode(this.step) + b2.n_2.c(Long.hashCode(this.min) * 31, 31, this.max);
    }

    @Override
    public final String toString() {
        String minText = w3.o_2.e(this.min);
        String maxText = w3.o_2.e(this.max);
        String stepText = w3.o_2.e(this.step);
        return a_2.r(a_2.w("FontSizeRange(min=", minText, ", max=", maxText, ", step="), stepText, ")");
    }
}
