/*
 * Immutable set of six string resource ids for the app names, a share hint, the repost menu text
 * and the download guide title and subtitle. A shared DEFAULT instance is included. equals,
 * hashCode and toString each cover all six ids in constructor order.
 */
package app.config4;

import com.tradplus.ads.common.serialization.parser.deserializer.a_2;

import lanrimex.twitter.videoindir.savegif.twdown.R;

import app.ui.MathUtils;

public final class StringRes {
    /**
     * DEFAULT points all six slots at the same placeholder string resource.
     */
    public static final StringRes DEFAULT = new StringRes(R.string.empty_placeholder, R.string.empty_placeholder, R.string.empty_placeholder, R.string.empty_placeholder, R.string.empty_placeholder, R.string.empty_placeholder);
    public final int appName;
    public final int appSimpleName;
    public final int downloadGuideSubTitle;
    public final int downloadGuideTitle;
    public final int guideShareClickMore;
    public final int repostMenuText;

    /**
     * Parameter order differs from field declaration order: appName and appSimpleName come first
     * and downloadGuideSubTitle last.
     */
    public StringRes(int appName, int appSimpleName, int guideShareClickMore, int repostMenuText, int downloadGuideTitle, int downloadGuideSubTitle) {
        this.appName = appName;
        this.appSimpleName = appSimpleName;
        this.guideShareClickMore = guideShareClickMore;
        this.repostMenuText = repostMenuText;
        this.downloadGuideTitle = downloadGuideTitle;
        this.downloadGuideSubTitle = downloadGuideSubTitle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringRes)) {
            return false;
        }
        StringRes stringRes = (StringRes) obj;
        return this.appName == stringRes.appName && this.appSimpleName == stringRes.appSimpleName && this.guideShareClickMore == stringRes.guideShareClickMore && this.repostMenuText == stringRes.repostMenuText && this.downloadGuideTitle == stringRes.downloadGuideTitle && this.downloadGuideSubTitle == stringRes.downloadGuideSubTitle;
    }

    public final int hashCode() {
        // The chain is seeded with appName times 31. Each nested hashInt mixes in the next id with
        // multiplier 31. downloadGuideSubTitle is added outside the chain. With appName 2, for
        // example, the seed is 62.
        return Integer.hashCode(this.downloadGuideSubTitle) + MathUtils.hashInt(this.downloadGuideTitle, MathUtils.hashInt(this.repostMenuText, MathUtils.hashInt(this.guideShareClickMore, MathUtils.hashInt(this.appSimpleName, Integer.hashCode(this.appName) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StringRes(appName=");
        sb.append(this.appName);
        sb.append(", appSimpleName=");
        sb.append(this.appSimpleName);
        sb.append(", guideShareClickMore=");
        sb.append(this.guideShareClickMore);
        sb.append(", repostMenuText=");
        sb.append(this.repostMenuText);
        sb.append(", downloadGuideTitle=");
        sb.append(this.downloadGuideTitle);
        sb.append(", downloadGuideSubTitle=");
        // a_2.h appends the last id and the closing parenthesis to the builder and returns the
        // result.
        return a_2.h(this.downloadGuideSubTitle, ")", sb);
    }
}
