package app.download.ui4;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Static holder named by the enum classes of the app: {@code DownloadUiKt.enumEntries(values())}
 * builds the list behind an enum's getEntries(), as the Kotlin standard library does.
 */
public final class DownloadUiKt {

    private DownloadUiKt() {
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
