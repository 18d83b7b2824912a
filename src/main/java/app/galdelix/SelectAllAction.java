/*
 * Singleton batch event for selecting everything; equality accepts any SelectAllAction, consistent
 * with its fixed hash and text.
 */
package app.galdelix;

public final class SelectAllAction extends BatchEvent {
    /**
     * Callers such as BatchActionInvoker pass this shared instance.
     */
    public static final app.galdelix.SelectAllAction INSTANCE = new app.galdelix.SelectAllAction();

    public java.lang.String toString() {
        return "SelectAll";
    }

    public int hashCode() {
        return 1783397780;
    }

    public boolean equals(java.lang.Object otherObj) {
        if (this == otherObj) {
            return true;
        }
        if (!(otherObj instanceof SelectAllAction)) {
            return false;
        }
        return true;
    }
}
