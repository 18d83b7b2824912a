/*
 * Load status for loading that holds no data and is shared through INSTANCE. Equality is by type
 * only, so a newly built LoadingState2 still equals INSTANCE, and all share one constant hash
 * code.
 */
package app.download.state;

/**
 * Loading result.
 */
public final class LoadingState2 extends LoadStatus {

    public static final LoadingState2 INSTANCE = new LoadingState2();

    public LoadingState2() {
        super(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1835443839;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
