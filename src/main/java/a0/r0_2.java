package a0;

/**
 * Outlined data-class hash step that the compiled build parked here; it is called by the
 * project's own data classes (GuidStep.hashCode).
 */
public final class r0_2 {
    private r0_2() {
    }

    /** One data-class hash step for an int field: (acc + Integer.hashCode(value)) * multiplier. */
    public static int a(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
