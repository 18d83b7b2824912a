/*
 * Lists share targets, each tied to an Android package name that the private constructor fixes per
 * constant. The entries list is built once from values() when the class is initialised.
 */
package app.ui.model;

import app.download.ui4.DownloadUiKt;

import kotlin.enums.EnumEntries;

public enum SharePlatform {
    WHATSAPP("com.whatsapp"),
    INSTAGRAM("com.instagram.android"),
    FACEBOOK("com.facebook.katana");

    private static final EnumEntries entries = DownloadUiKt.entriesOf(values());
    public static final SharePlatformCompanion Companion = new SharePlatformCompanion();
    private final String packageName;

    private SharePlatform(String str) {
        this.packageName = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getPackageName() {
        return this.packageName;
    }
}
