/*
 * Four connection phases, from waiting through an attempt to success or failure; $ENTRIES is built
 * once from values() when the class initialises.
 */
package app.billing2;

import kotlin.enums.EnumEntries;

import app.download.ui4.DownloadUiKt;

public enum ConnectionState {
    WAIT_FOR_CONNECT,
    START,
    SUCCESS,
    FAILURE;

    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return ConnectionState.$ENTRIES;
    }

    static {
        $ENTRIES = DownloadUiKt.enumEntries(ConnectionState.values());
    }
}
