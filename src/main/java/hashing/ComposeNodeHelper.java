package hashing;

/**
 * Obfuscated static holder (R8-merged helpers): only the members built code calls.
 */
public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    /** One step of a data-class hash over a Boolean field (node.ComposeNodeHelper.hashCombine). */
    public static int finishHash(int acc, int multiplier, boolean flag) {
        return node.ComposeNodeHelper.hashCombine(acc, multiplier, flag);
    }
}
