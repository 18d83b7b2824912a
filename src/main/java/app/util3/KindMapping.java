/*
 * Maps each ContentKind ordinal to a switch case number: XD to 1, PTD to 2, and every other
 * constant to 0.
 */
package app.util3;

import app.kind.ContentKind;

public abstract class KindMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ContentKind.values().length];
        try {
            iArr[ContentKind.XD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ContentKind.PTD.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
