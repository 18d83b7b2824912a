package U;

/** The type of the Composer's empty-slot marker, k.a. */
public final class P_2 {
    P_2() {
    }
}
