/*
 * Immutable set of 14 drawable resource ids that the UI reads for guide images, navigation icons,
 * logos, splash and notification icons. A shared DEFAULT instance is included. The constructor
 * fills every field once. equals, hashCode and toString each cover all 14 ids, so two instances
 * with the same ids behave as one value.
 */
package app.config4;

import com.tradplus.ads.common.serialization.parser.deserializer.a_2;

import lanrimex.twitter.videoindir.savegif.twdown.R;

import app.ui.MathUtils;

public final class DrawableRes {
    /**
     * DEFAULT points all 14 slots at the same notification icon drawable, so any screen using
     * DEFAULT shows that image everywhere.
     */
    public static final DrawableRes DEFAULT = new DrawableRes(R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon, R.drawable.download_notification_icon);
    public final int guideCopyLink;
    public final int guideDialogStep1;
    public final int guideDialogStep2;
    public final int guideOpenTargetApp;
    public final int guideOpenThisApp;
    public final int homeLogo;
    public final int icBtnNavTargetApp;
    public final int icBtnNavTargetAppWhiteBg;
    public final int icTopBarNavTargetApp;
    public final int pushLargeIconResId;
    public final int pushSmallIconResId;
    public final int purchaseVipSuccessIconResId;
    public final int shareAppLogo;
    public final int splash;

    /**
     * Parameter order differs from field declaration order: icBtnNavTargetApp comes first and
     * purchaseVipSuccessIconResId last. Callers must pass ids positionally in this order.
     */
    public DrawableRes(int icBtnNavTargetApp, int icBtnNavTargetAppWhiteBg, int guideCopyLink, int guideOpenTargetApp, int guideOpenThisApp, int guideDialogStep1, int guideDialogStep2, int splash, int homeLogo, int shareAppLogo, int icTopBarNavTargetApp, int pushSmallIconResId, int pushLargeIconResId, int purchaseVipSuccessIconResId) {
        this.icBtnNavTargetApp = icBtnNavTargetApp;
        this.icBtnNavTargetAppWhiteBg = icBtnNavTargetAppWhiteBg;
        this.guideCopyLink = guideCopyLink;
        this.guideOpenTargetApp = guideOpenTargetApp;
        this.guideOpenThisApp = guideOpenThisApp;
        this.guideDialogStep1 = guideDialogStep1;
        this.guideDialogStep2 = guideDialogStep2;
        this.splash = splash;
        this.homeLogo = homeLogo;
        this.shareAppLogo = shareAppLogo;
        this.icTopBarNavTargetApp = icTopBarNavTargetApp;
        this.pushSmallIconResId = pushSmallIconResId;
        this.pushLargeIconResId = pushLargeIconResId;
        this.purchaseVipSuccessIconResId = purchaseVipSuccessIconResId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableRes)) {
            return false;
        }
        DrawableRes drawableRes = (DrawableRes) obj;
        // Compares the ids as plain ints, one per field, in constructor order.
        return this.icBtnNavTargetApp == drawableRes.icBtnNavTargetApp && this.icBtnNavTargetAppWhiteBg == drawableRes.icBtnNavTargetAppWhiteBg && this.guideCopyLink == drawableRes.guideCopyLink && this.guideOpenTargetApp == drawableRes.guideOpenTargetApp && this.guideOpenThisApp == drawableRes.guideOpenThisApp && this.guideDialogStep1 == drawableRes.guideDialogStep1 && this.guideDialogStep2 == drawableRes.guideDialogStep2 && this.splash == drawableRes.splash && this.homeLogo == drawableRes.homeLogo && this.shareAppLogo == drawableRes.shareAppLogo && this.icTopBarNavTargetApp == drawableRes.icTopBarNavTargetApp && this.pushSmallIconResId == drawableRes.pushSmallIconResId && this.pushLargeIconResId == drawableRes.pushLargeIconResId && this.purchaseVipSuccessIconResId == drawableRes.purchaseVipSuccessIconResId;
    }

    public final int hashCode() {
        // The hash starts from icBtnNavTargetApp times 31, since Integer.hashCode returns the int
        // itself. An id of 5 gives a seed of 155. Each hashInt call then mixes in the next id in
        // constructor order with multiplier 31. purchaseVipSuccessIconResId is added last, outside
        // the chain, so equal ids always produce equal hashes.
        return Integer.hashCode(this.purchaseVipSuccessIconResId) + MathUtils.hashInt(this.pushLargeIconResId, MathUtils.hashInt(this.pushSmallIconResId, MathUtils.hashInt(this.icTopBarNavTargetApp, MathUtils.hashInt(this.shareAppLogo, MathUtils.hashInt(this.homeLogo, MathUtils.hashInt(this.splash, MathUtils.hashInt(this.guideDialogStep2, MathUtils.hashInt(this.guideDialogStep1, MathUtils.hashInt(this.guideOpenThisApp, MathUtils.hashInt(this.guideOpenTargetApp, MathUtils.hashInt(this.guideCopyLink, MathUtils.hashInt(this.icBtnNavTargetAppWhiteBg, Integer.hashCode(this.icBtnNavTargetApp) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // Appends the ids in constructor order and stops before the last value, which the return
        // step adds.
        StringBuilder builder = new StringBuilder("DrawableRes(icBtnNavTargetApp=").append(this.icBtnNavTargetApp)
                .append(", icBtnNavTargetAppWhiteBg=").append(this.icBtnNavTargetAppWhiteBg).append(", guideCopyLink=").append(this.guideCopyLink)
                .append(", guideOpenTargetApp=").append(this.guideOpenTargetApp).append(", guideOpenThisApp=").append(this.guideOpenThisApp)
                .append(", guideDialogStep1=").append(this.guideDialogStep1).append(", guideDialogStep2=").append(this.guideDialogStep2).append(", splash=")
                .append(this.splash).append(", homeLogo=").append(this.homeLogo).append(", shareAppLogo=").append(this.shareAppLogo)
                .append(", icTopBarNavTargetApp=").append(this.icTopBarNavTargetApp).append(", pushSmallIconResId=").append(this.pushSmallIconResId)
                .append(", pushLargeIconResId=").append(this.pushLargeIconResId).append(", purchaseVipSuccessIconResId=");
        // a_2.h receives the final id, the closing parenthesis and the partly built text, and
        // produces the returned string.
        return a_2.h(this.purchaseVipSuccessIconResId, ")", builder);
    }
}
