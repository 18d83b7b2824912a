package app.analytics3;

/**
 * Lists three visual styles; the entries collection is built once from values() and reused.
 */
public enum ThemeStyle {
    DEFAULT,
    STYLE_A,
    STYLE_B;

    private static final kotlin.enums.EnumEntries entries = y9.a_2.J(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
