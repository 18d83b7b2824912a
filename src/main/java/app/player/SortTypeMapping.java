/*
 * Switch lookup table indexed by SortKey ordinal. DownloadTime maps to 1, and every other key
 * keeps the default 0.
 */
package app.player;

import app.sort.option.SortKey;

public abstract class SortTypeMapping {
    public static final int[] $SwitchMap$app$sort$option$SortKey;

    static {
        int[] iArr = new int[SortKey.values().length];
        try {
            // If DownloadTime is missing at run time, the NoSuchFieldError is swallowed, so its
            // slot stays 0 instead of failing class initialisation.
            iArr[SortKey.DownloadTime.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$sort$option$SortKey = iArr;
    }
}
