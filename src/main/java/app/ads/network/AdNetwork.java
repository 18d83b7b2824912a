/*
 * Enumerates the ad network choices, with None as one entry, and exposes them as one shared
 * EnumEntries list.
 */
package app.ads.network;

import app.download.ui4.DownloadUiKt;
import kotlin.enums.EnumEntries;

public enum AdNetwork {
    Admob, AppLovin, TopOn, TradPlus, None;

    private static final EnumEntries entries = DownloadUiKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
