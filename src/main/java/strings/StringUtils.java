package strings;

/**
 * Static holder of outlined string concatenations, under the name the call sites use.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** prefix + value, e.g. ("ad_time_record_", 7) gives "ad_time_record_7". */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    /** prefix + value, e.g. (2, "orientation=") gives "orientation=2". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
