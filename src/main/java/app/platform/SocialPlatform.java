/*
 * Eight social platform constants, including UNKNOWN. The entries list is built once from values()
 * when the class loads, and the same list is returned each time.
 */
package app.platform;

import app.download.ui4.DownloadUiKt;

import enums.EnumEntries;

public enum SocialPlatform {
    INSTAGRAM,
    TIKTOK,
    FACEBOOK,
    X,
    PINTEREST,
    THREADS,
    WHATSAPP,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = DownloadUiKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
