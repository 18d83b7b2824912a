/*
 * Three selection states for a batch screen; getEntries returns a list of them built once, when
 * the enum loads, from values().
 */
package app.galdelix;

import app.download.ui4.DownloadUiKt;
import kotlin.enums.EnumEntries;

public enum SelectionMode {
    SelectedBelow9, SelectedMore9, SelectAll;

    private static final EnumEntries<SelectionMode> ENTRIES = DownloadUiKt.enumEntries(values());

    public static EnumEntries<SelectionMode> getEntries() {
        return ENTRIES;
    }
}
