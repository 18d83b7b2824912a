/*
 * Holds the icon and title of a dialog whose subtitle, button texts and close-icon settings are
 * fixed resource constants, and gives it value-based equality, hashing and text.
 */
package app.ui3;

import app.ui.MathUtils;
import hashing.ComposeNodeHelper;
import lanrimex.twitter.videoindir.savegif.twdown.R;

/**
 * 通用的dialog信息
 */
public final class CommonDialogInfo {
    public final IconInfo iconInfo;
    public final TitleInfo titleInfo;

    public CommonDialogInfo(IconInfo iconInfo, TitleInfo titleInfo) {
        this.iconInfo = iconInfo;
        this.titleInfo = titleInfo;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CommonDialogInfo) {
                CommonDialogInfo other = (CommonDialogInfo) obj;
                // Only iconInfo and titleInfo decide the result, because the third term compares
                // the same constant with itself. Both fields must be non-null, or this throws
                // NullPointerException.
                return iconInfo.equals(other.iconInfo) && titleInfo.equals(other.titleInfo) && Integer.valueOf(R.string.notification_request_per_sub_title).equals(Integer.valueOf(R.string.notification_request_per_sub_title));
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Depends only on the two fields' hashes, folded as ((icon*31 + title)*31 + subtitle)*31
        // and then mixed with the fixed button constants, so instances that are equal under equals
        // hash alike.
        return ComposeNodeHelper.finishHash(MathUtils.combineHash(R.string.notification_request_cancel, MathUtils.combineHash(R.string.notification_request_confirm, (Integer.valueOf(R.string.notification_request_per_sub_title).hashCode() + (titleInfo.hashCode() + iconInfo.hashCode() * 31) * 31) * 31, 31), 31), 31, false);
    }

    public final String toString() {
        return "CommonDialogInfo(iconInfo=" + iconInfo + ", titleInfo=" + titleInfo + ", subTitle=" + Integer.valueOf(R.string.notification_request_per_sub_title) + ", confirmTxt=2131952347, cancelTxt=2131952346, needUseCloseIcon=false, closeIcon=null)";
    }
}
