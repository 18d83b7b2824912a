/*
 * Immutable value holder for fourteen ad unit identifier strings: three MREC banner tiers, one
 * normal banner, one native unit, and High, Medium and Normal tiers for app-open, cold-start and
 * interstitial units. Equality, hashing and the text form go field by field over all of them.
 * hashCode folds in an extra step between nativeCommonId and appOpenHigh, and toString prints a
 * rewardCommonId label with no value at the same place; no field backs either.
 */
package ads.cooling;

public final class AdUnitIds {
    /**
     * Each field is set once in the constructor. None may be null, because equals and hashCode
     * call a method on every one and would throw NullPointerException.
     */
    public final String mrecBannerHigh;
    public final String mrecBannerMedium;
    public final String mrecBannerNormal;
    public final String normalBannerId;
    public final String nativeCommonId;
    public final String appOpenHigh;
    public final String appOpenMedium;
    public final String appOpenNormal;
    public final String coldStartHigh;
    public final String coldStartMedium;
    public final String coldStartNormal;
    public final String interstitialHigh;
    public final String interstitialMedium;
    public final String interstitialNormal;

    /**
     * Arguments are stored strictly by position, so swapping two tiers of the same kind still
     * compiles without complaint.
     */
    public AdUnitIds(String mrecBannerHigh, String mrecBannerMedium, String mrecBannerNormal, String normalBannerId, String nativeCommonId, String appOpenHigh, String appOpenMedium, String appOpenNormal, String coldStartHigh, String coldStartMedium, String coldStartNormal, String interstitialHigh, String interstitialMedium, String interstitialNormal) {
        this.mrecBannerHigh = mrecBannerHigh;
        this.mrecBannerMedium = mrecBannerMedium;
        this.mrecBannerNormal = mrecBannerNormal;
        this.normalBannerId = normalBannerId;
        this.nativeCommonId = nativeCommonId;
        this.appOpenHigh = appOpenHigh;
        this.appOpenMedium = appOpenMedium;
        this.appOpenNormal = appOpenNormal;
        this.coldStartHigh = coldStartHigh;
        this.coldStartMedium = coldStartMedium;
        this.coldStartNormal = coldStartNormal;
        this.interstitialHigh = interstitialHigh;
        this.interstitialMedium = interstitialMedium;
        this.interstitialNormal = interstitialNormal;
    }

    /**
     * Returns true at once for the same reference, and false for null or any non-AdUnitIds value,
     * since instanceof is false for null. Otherwise the five banner and native IDs are compared
     * first, then the nine app-open, cold-start and interstitial IDs. The first mismatch returns
     * false.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AdUnitIds) {
                AdUnitIds adUnitIds = (AdUnitIds) obj;
                if (!this.mrecBannerHigh.equals(adUnitIds.mrecBannerHigh) || !this.mrecBannerMedium.equals(adUnitIds.mrecBannerMedium) || !this.mrecBannerNormal.equals(adUnitIds.mrecBannerNormal) || !this.normalBannerId.equals(adUnitIds.normalBannerId) || !this.nativeCommonId.equals(adUnitIds.nativeCommonId)) {
                    return false;
                }
                if (!this.appOpenHigh.equals(adUnitIds.appOpenHigh) || !this.appOpenMedium.equals(adUnitIds.appOpenMedium) || !this.appOpenNormal.equals(adUnitIds.appOpenNormal) || !this.coldStartHigh.equals(adUnitIds.coldStartHigh) || !this.coldStartMedium.equals(adUnitIds.coldStartMedium) || !this.coldStartNormal.equals(adUnitIds.coldStartNormal) || !this.interstitialHigh.equals(adUnitIds.interstitialHigh) || !this.interstitialMedium.equals(adUnitIds.interstitialMedium) || !this.interstitialNormal.equals(adUnitIds.interstitialNormal)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Polynomial hash with multiplier 31 over the fields in declaration order, so equal objects
     * hash equally; overflow wraps as Java int arithmetic does. The last field is added without a
     * multiplier. If two instances differ only in interstitialNormal, their hashes differ by
     * exactly that field's hash difference; a difference only in interstitialMedium is scaled by
     * 31.
     */
    public final int hashCode() {
        int result = this.mrecBannerHigh.hashCode() * 31;
        result = (result + this.mrecBannerMedium.hashCode()) * 31;
        result = (result + this.mrecBannerNormal.hashCode()) * 31;
        result = (result + this.normalBannerId.hashCode()) * 31;
        // 961 = 31 * 31: the empty rewardCommonId adds nothing between the two steps
        result = (result + this.nativeCommonId.hashCode()) * 961;
        result = (result + this.appOpenHigh.hashCode()) * 31;
        result = (result + this.appOpenMedium.hashCode()) * 31;
        result = (result + this.appOpenNormal.hashCode()) * 31;
        result = (result + this.coldStartHigh.hashCode()) * 31;
        result = (result + this.coldStartMedium.hashCode()) * 31;
        result = (result + this.coldStartNormal.hashCode()) * 31;
        result = (result + this.interstitialHigh.hashCode()) * 31;
        result = (result + this.interstitialMedium.hashCode()) * 31;
        return this.interstitialNormal.hashCode() + result;
    }

    /**
     * Fields are printed in declaration order. The rewardCommonId label is part of a fixed
     * literal, so it always appears with nothing after the equals sign, between nativeCommonId and
     * appOpenHigh.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdUnitIds(mrecBannerHigh=");
        sb.append(this.mrecBannerHigh).append(", mrecBannerMedium=").append(this.mrecBannerMedium).append(", mrecBannerNormal=");
        sb.append(this.mrecBannerNormal).append(", normalBannerId=").append(this.normalBannerId).append(", nativeCommonId=");
        sb.append(this.nativeCommonId).append(", rewardCommonId=, appOpenHigh=");
        sb.append(this.appOpenHigh).append(", appOpenMedium=").append(this.appOpenMedium).append(", appOpenNormal=");
        sb.append(this.appOpenNormal).append(", coldStartHigh=").append(this.coldStartHigh).append(", coldStartMedium=");
        sb.append(this.coldStartMedium).append(", coldStartNormal=").append(this.coldStartNormal).append(", interstitialHigh=");
        sb.append(this.interstitialHigh).append(", interstitialMedium=").append(this.interstitialMedium).append(", interstitialNormal=");
        return sb.append(this.interstitialNormal).append(")").toString();
    }
}
