/*
 * A mutable pair of longs. The first constructor fills both values; the no-argument one leaves
 * them at zero.
 */
package app.util.math;

public final class LongPair {
    public long first;
    public long second;

    public LongPair(long f, long s, int mask) {
        this.first = f;
        this.second = s;
    }

    public LongPair() {}
}
