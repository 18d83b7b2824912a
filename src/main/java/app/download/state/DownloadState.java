package app.download.state;

import app.download.ui4.DownloadUiKt;
import kotlin.enums.EnumEntries;

/**
 * Represents the various statuses a download task can have.
 */
public enum DownloadState {
    Idle,
    Downloaded,
    Downloading,
    DownloadFailed,
    Paused;


    /**
     * Built from values(), so entries follow declaration order; reordering the constants changes
     * both entry order and ordinals.
     */
    private static final EnumEntries<DownloadState> ENTRIES = DownloadUiKt.enumEntries(values());

    public static EnumEntries<DownloadState> getEntries() {
        return ENTRIES;
    }
}
