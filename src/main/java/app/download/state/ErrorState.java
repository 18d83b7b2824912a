/*
 * Load status for an error that holds no data: every ErrorState equals every other, all hash to 0
 * and all print the same fixed text, so instances are interchangeable.
 */
package app.download.state;

/**
 * Error result.
 */
public final class ErrorState extends LoadStatus {

    public ErrorState() {
        super(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ErrorState)) {
                return false;
            }
            ((ErrorState) obj).getClass();
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Error(error=)";
    }
}
