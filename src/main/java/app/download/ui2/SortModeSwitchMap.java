package app.download.ui2;

import app.sort.option.SortKey;

// Maps SortKey constants to the case indices of switch statements over them.
public abstract class SortModeSwitchMap {
    public static final int[] $SwitchMap$app$sort$option$SortKey;

    static {
        // Every constant other than DownloadTime stays 0, which the switch handles as its default
        // case.
        int[] mapping = new int[SortKey.values().length];
        try {
            mapping[SortKey.DownloadTime.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$sort$option$SortKey = mapping;
    }

    /** The table under the name DownloadTimeComparator reads it by. */
    public static final int[] sortKeyOrdinals = $SwitchMap$app$sort$option$SortKey;
}
