/*
 * Load status for success with no data, shared through INSTANCE. Any two SuccessState objects are
 * equal, so callers can compare against INSTANCE even when another instance was built.
 */
package app.download.state;

public final class SuccessState extends LoadStatus {

    public static final SuccessState INSTANCE = new SuccessState();

    public SuccessState() {
        super(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -368376506;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
