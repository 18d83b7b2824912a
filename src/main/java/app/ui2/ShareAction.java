/*
 * Two share choices, SHARE and MORE; their entries list is built once when the enum class loads.
 */
package app.ui2;

import app.download.ui4.DownloadUiKt;
import kotlin.enums.EnumEntries;

/**
 * Share options.
 */
public enum ShareAction {
    SHARE,
    MORE;


    private static final EnumEntries<ShareAction> ENTRIES = DownloadUiKt.enumEntries(values());

    public static EnumEntries<ShareAction> getEntries() {
        return ENTRIES;
    }
}
