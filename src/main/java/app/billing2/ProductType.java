/*
 * Three states, Idle, Wait and Updated, with their entries list built once from values().
 */
package app.billing2;

import kotlin.enums.EnumEntries;

import app.download.ui4.DownloadUiKt;

public enum ProductType {
    Idle,
    Wait,
    Updated;

    private static final EnumEntries $ENTRIES = DownloadUiKt.enumEntries(ProductType.values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
