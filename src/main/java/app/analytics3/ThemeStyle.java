package app.analytics3;

public enum ThemeStyle {
    DEFAULT,
    STYLE_A,
    STYLE_B;

    /**
     * Built once from values(), so every caller shares the same entry list.
     */
    private static final kt.a_2 entries = y9.a_2.J(values());

    public static kt.a_2 getEntries() {
        return entries;
    }
}
