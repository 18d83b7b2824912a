package U;

/** The Composer's companion: a is the marker of a slot that holds no remembered value yet. */
public final class k {
    public static final P_2 a = new P_2();

    private k() {
    }
}
