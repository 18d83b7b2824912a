/*
 * Names three gradient kinds: horizontal, vertical and radial. Each holds a lower-case string
 * returned by getValue, and getEntries hands out one cached list of the constants, built at class
 * load.
 */
package app.gradient;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GradientType {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical"),
    RADIAL("radial");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    GradientType(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
