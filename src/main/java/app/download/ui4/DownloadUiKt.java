package app.download.ui4;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Obfuscated static holder (R8 merged kotlin.enums.EnumEntriesKt with app composables); only the
 * members built code calls.
 */
public final class DownloadUiKt {
    private DownloadUiKt() {
    }

    /** kotlin.enums.EnumEntriesKt.enumEntries(values()) */
    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }

    /** kotlin.enums.EnumEntriesKt.enumEntries(values()) (a second merged copy) */
    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
