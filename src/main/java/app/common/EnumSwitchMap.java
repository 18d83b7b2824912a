/*
 * Fills, once at class load, a lookup that turns a ProductType ordinal into a case number: INS3
 * gets 1, TTD1 2, FBD2 3, XD 4 and PTD 5.
 */
package app.common;

import products.ProductType;

public abstract class EnumSwitchMap {

    // Switch case labels for ProductType, indexed by ordinal
    public static final int[] $SwitchMap$products$ProductType;

    static {
        int[] is = new int[ProductType.values().length];
        // Each assignment has its own NoSuchFieldError catch, so a constant absent at run time
        // leaves its slot at 0 and the later slots still fill.
        try {
            is[ProductType.INS3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ProductType.TTD1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ProductType.FBD2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ProductType.XD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ProductType.PTD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$products$ProductType = is;
    }
}
