/*
 * Checks a font-size range at construction. min and max are stored along with a one-unit step. min
 * must compare as a float strictly below max, and the step must be positive; otherwise an
 * IllegalArgumentException carrying the range's text is thrown. equals compares the three raw
 * values, and hashCode mixes all three.
 */
package app.slider.range;

import com.bumptech.glide.MergedHelpers;

import hashing.HashCombiner;

import units.SizeUtils;

/**
 * A (min, max, step) range of font sizes. The step is always one unit;
 * min has to be less than max and the step greater than 0.
 */
public final class FontSizeRange {

    /**
     * Computed once at class load and shared by every range as its step.
     */
    public static final long defaultStep = MergedHelpers.sp(1);

    public final long min;

    public final long max;

    public final long step;

    public FontSizeRange(long min, long max) {
        this.min = min;
        this.max = max;
        this.step = defaultStep;

        MergedHelpers.checkArithmetic(min, max);
        float f  = SizeUtils.toFloat(min);
        float f_ = SizeUtils.toFloat(max);
        // Because the test is >= 0, equal bounds are rejected: min 12 and max 12 give 0 and throw.
        // Float.compare orders NaN above every other value, so a NaN min is rejected as well.
        if (Float.compare(f, f_) >= 0) {
            // toString is safe to call here, because all three fields are assigned before any
            // check runs.
            String n = "min should be less than max, ".concat(String.valueOf(this));
            throw new IllegalArgumentException(n.toString());
        }
        // The negated greater-than test also rejects a NaN step, which a plain <= 0 test would let
        // through.
        if (!(SizeUtils.toFloat(step) > 0.0F)) {
            String s = "step should be greater than 0, ".concat(String.valueOf(this));
            throw new IllegalArgumentException(s.toString());
        }
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof FontSizeRange)) return false;

        FontSizeRange other_ = (FontSizeRange)other;

        if (!SizeUtils.equalsRaw(min, other_.min)) return false;
        if (!SizeUtils.equalsRaw(max, other_.max)) return false;
        return SizeUtils.equalsRaw(step, other_.step);
    }

    @Override
    public final int hashCode() {
        // Mixes step, min and max, so two ranges that differ in any one of them usually hash
        // differently.
        return Long.hashCode(step) + HashCombiner.combine(Long.hashCode(min) * 31, 31, max);
    }

    @Override
    public final String toString() {
        return "FontSizeRange(min=" + SizeUtils.format(min) + ", max=" + SizeUtils.format(max)
                + ", step=" + SizeUtils.format(step) + ")";
    }
}
