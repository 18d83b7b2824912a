package app.text;

/**
 * Static holder of outlined string concatenations, under the name the call sites use.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** value followed by suffix, e.g. ("x", " fetch user info again: ") gives "x fetch user info again: ". */
    public static String concat(Object value, String suffix) {
        return value + suffix;
    }
}
