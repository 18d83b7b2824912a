/*
 * Enumerates thirteen numbered parsing stages plus a finish status. The entries list is built once
 * from values() and returned by getEntries.
 */
package app.ui.action;

import app.download.ui4.DownloadUiKt;

import kotlin.enums.EnumEntries;

public enum ParseState {
    PARSING_1,
    PARSING_2,
    PARSING_3,
    PARSING_4,
    PARSING_5,
    PARSING_6,
    PARSING_7,
    PARSING_8,
    PARSING_9,
    PARSING_10,
    PARSING_11,
    PARSING_12,
    PARSING_13,
    STATUS_FINISH;

    private static final EnumEntries $ENTRIES = DownloadUiKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
