/*
 * Enum of four categories, each with a lowercase string value; $ENTRIES wraps values() once, so
 * getEntries returns the same shared EnumEntries every time.
 */
package app.category;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Category {
    SETTING("setting"),
    SCORE("score"),
    OTHER("other"),
    UNIVERSAL_DIALOG("universal_dialog");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    Category(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
