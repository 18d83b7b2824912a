package app.ui;

/**
 * Obfuscated static holder (R8-merged hash helpers of data-class hashCode methods): only the
 * members built code calls.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** One step of a data-class hash: (acc + value.hashCode()) * multiplier. */
    public static int combineHash(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
