/*
 * Describes a dialog title made of fixed constants only, so every instance equals every other and
 * shares one hash.
 */
package app.ui3;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class TitleInfo {
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TitleInfo) {
                ((TitleInfo) obj).getClass();
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the constant 17 with the title resource constant, so the value never varies.
        return Integer.hashCode(17) + Integer.hashCode(R.string.notification_request_per_title) * 31;
    }

    public final String toString() {
        return "TitleInfo(title=2131952349, size=17)";
    }
}
