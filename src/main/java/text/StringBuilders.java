package text;

/**
 * Static holder of outlined StringBuilder appends, under the name the call sites use.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends first, second and third to builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
