package text;

/**
 * Static holder of outlined string concatenations, under the name the call sites use.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** first + a + second + b + third. */
    public static String joinCounts(int a, int b, String first, String second, String third) {
        return first + a + second + b + third;
    }

    /** prefix followed by value. */
    public static String prefix(int value, String prefix) {
        return prefix + value;
    }
}
