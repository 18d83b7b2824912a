/*
 * Lists the three states a download can be in, with the entries list built once from values() and
 * returned by getEntries.
 */
package app.download;

import app.download.ui4.DownloadUiKt;

import kotlin.enums.EnumEntries;

public enum DownloadState {
    Downloading,
    Failed,
    Paused;

    private static final EnumEntries $ENTRIES = DownloadUiKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
