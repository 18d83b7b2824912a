package node;

/**
 * Not Compose code: an outlined hash helper of the compiled build, filed under this name. Only the
 * members that built code calls are here.
 */
public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    /** One data-class hash step over a Boolean field: (acc + hash(value)) * multiplier. */
    public static int hashCombine(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
