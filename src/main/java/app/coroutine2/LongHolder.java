package app.coroutine2;

/**
 * Pairs a fixed Long value with a mutable time field that starts at 0.
 */
public final class LongHolder {
    public long time;
    public final Long value;

    public LongHolder(Long l) {
        this.value = l;
    }
}
