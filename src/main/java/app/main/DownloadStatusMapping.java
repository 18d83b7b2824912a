/*
 * Lookup table from DownloadStatus ordinals to small case numbers: Downloading is 1, Failed 2,
 * Paused 3, and every other status 0. A switch on a status indexes this array by ordinal.
 */
package app.main;

import app.download.DownloadStatus;

public abstract class DownloadStatusMapping {

    public static final int[] $SwitchMap$app$download$DownloadStatus;

    static {
        int[] mapping = new int[DownloadStatus.values().length];
        // Each assignment sits in its own try, so a status constant missing at run time leaves its
        // slot at 0 instead of stopping class initialisation.
        try {
            mapping[DownloadStatus.Downloading.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DownloadStatus.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DownloadStatus.Paused.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$download$DownloadStatus = mapping;
    }
}
