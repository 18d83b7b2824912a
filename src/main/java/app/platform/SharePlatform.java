/*
 * Eight share platform constants. The entries list is built once from values() when the enum class
 * loads, and every call returns that same list.
 */
package app.platform;

import app.download.ui4.DownloadUiKt;

import kotlin.enums.EnumEntries;

public enum SharePlatform {
    INS3,
    MS,
    TTD1,
    TTD2,
    FBD2,
    XD,
    PTD,
    WAD;

    private static final EnumEntries $ENTRIES = DownloadUiKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
