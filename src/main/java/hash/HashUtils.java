package hash;

/**
 * Outlined hash helpers of the compiled build. Only the members that built code calls are here.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /**
     * One data-class hash step over a packed Offset field: (acc + Offset.hashCode(offset)) *
     * multiplier, where an Offset hashes as its packed long.
     */
    public static int hashCombine(int acc, int multiplier, long offset) {
        return (acc + Long.hashCode(offset)) * multiplier;
    }
}
