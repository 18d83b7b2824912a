package app.ui;

/**
 * Outlined hash helpers of the compiled build. Only the members that built code calls are here.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** One data-class hash step over an Int field: (acc + value) * multiplier. */
    public static int hashInt(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    /** The same hash step, outlined a second time. */
    public static int combineHash(int value, int acc, int multiplier) {
        return hashInt(value, acc, multiplier);
    }

    /** String concatenation of five parts, outlined by the compiled build. */
    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
