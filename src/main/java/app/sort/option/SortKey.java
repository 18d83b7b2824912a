package app.sort.option;

import app.download.ui4.DownloadUiKt;
import kotlin.enums.EnumEntries;

/**
 * Sort key options for download lists.
 *
 * Defines the available sorting criteria.
 */
public enum SortKey {
    DownloadTime,
    FileSize;


    /**
     * Entries follow declaration order, so adding or reordering keys shifts every later ordinal.
     */
    private static final EnumEntries<SortKey> ENTRIES = DownloadUiKt.enumEntries(values());

    public static EnumEntries<SortKey> getEntries() {
        return ENTRIES;
    }
}
