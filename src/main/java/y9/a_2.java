package y9;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Obfuscated static holder of the compiled build; each member forwards to the library function its
 * call sites mean.
 */
public final class a_2 {
    private a_2() {
    }

    /** kotlin.enums.enumEntries(values()): the entries of an enum class. */
    public static <E extends Enum<E>> EnumEntries<E> J(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
