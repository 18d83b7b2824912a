package app.download.ui2;

import app.sort.option.SortKey;

// Maps SortKey constants to the case indices of switch statements over them.
public abstract class SortModeSwitchMapHolder {
    public static final int[] $SwitchMap$app$sort$option$SortKey;

    static {
        // Constants other than DownloadTime stay 0, the default switch case.
        int[] mapping = new int[SortKey.values().length];
        try {
            mapping[SortKey.DownloadTime.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$sort$option$SortKey = mapping;
    }

    /** The table under the name DownloadTimeComparator reads it by. */
    public static final int[] sortKeyOrdinals = $SwitchMap$app$sort$option$SortKey;
}
