/*
 * Builds a lookup table from Variance ordinals to small case numbers, so a switch can branch on
 * Variance constants without depending on their ordinal order.
 */
package app.metadata.enums;

import types.Variance;

public abstract class VarianceSwitchMap {
    // Maps Variance ordinals to switch case numbers
    public static final int[] varianceIndex;

    static {
        int[] indices = new int[Variance.values().length];
        // Each store is guarded on its own, so a constant missing at run time leaves its slot at 0
        // and the class still loads; 0 matches no case.
        try {
            indices[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        varianceIndex = indices;
    }
}
