package format;

/**
 * Static holder of an outlined string concatenation, under the name the call sites use.
 */
public final class CountFormatter {
    private CountFormatter() {
    }

    /** first + a + second + b. */
    public static String join(int a, int b, String first, String second) {
        return first + a + second + b;
    }
}
