/*
 * Describes dialog content made only of fixed resource constants, so instances carry no state.
 */
package app.ui3;

import app.ui.MathUtils;
import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class EnergeticInfo {
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EnergeticInfo) {
                ((EnergeticInfo) obj).getClass();
                // Any two EnergeticInfo instances are equal, since there are no fields to compare.
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Built from constants only, so every instance returns the same hash, which keeps it
        // consistent with equals.
        return Integer.hashCode(R.drawable.ic_energetic_cancel) + MathUtils.combineHash(R.string.rate_energetic_dialog_cancel_expand, MathUtils.combineHash(R.drawable.ic_energetic_confirm, MathUtils.combineHash(R.string.rate_energetic_dialog_confirm, MathUtils.combineHash(R.string.rate_energetic_dialog_title_last_new, Integer.hashCode(R.drawable.ic_star_close) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        // Prints fixed numbers as literal text rather than reading the resource constants.
        return "EnergeticInfo(iconClose=2131231237, title=2131952436, confirmTxt=2131952434, confirmIcon=2131231150, cancelTxt=2131952433, cancelIcon=2131231149)";
    }
}
