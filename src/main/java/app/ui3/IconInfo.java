/*
 * Holds the size of a dialog icon whose drawable is a fixed constant, and compares, hashes and
 * prints it by that size.
 */
package app.ui3;

import android.util.Size;
import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class IconInfo {
    public final Size size;

    public IconInfo(Size size) {
        this.size = size;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IconInfo) {
                ((IconInfo) obj).getClass();
                // Equality rests on size alone; a null size on this instance throws
                // NullPointerException.
                return size.equals(((IconInfo) obj).size);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return size.hashCode() + Integer.hashCode(R.drawable.ic_dialog_notification) * 31;
    }

    public final String toString() {
        return "IconInfo(icon=2131231126, size=" + size + ")";
    }
}
