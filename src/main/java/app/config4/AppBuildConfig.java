/*
 * Immutable value object holding one build's identity, endpoints, text settings and feature flags,
 * plus a shared DEFAULT instance. The positional constructor sets every field once, and afterwards
 * the fields are only read. equals, hashCode and toString each cover all 28 stored fields.
 * hashCode and toString also fold in fixed flag values that have no field of their own. The
 * getters at the end expose a few fields under other names.
 */
package app.config4;

import com.tradplus.ads.common.serialization.parser.deserializer.a_2;

import node.ComposeNodeHelper;

import app.ui.MathUtils;

public final class AppBuildConfig {
    /**
     * Arguments are positional in constructor order, not field order. Here the fourth argument 0
     * is appVersionCode. Positions 5 to 18 are the text fields up to serviceSecretKey. The
     * trailing true, true, true, false set showInfluenceItem, showCustomService and needBatchCard
     * to true and needBanner to false. Every other flag is false.
     */
    public static final AppBuildConfig DEFAULT = new AppBuildConfig("", "", "", 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", false, false, false, false, "", false, true, true, true, false);
    public final String appName;
    public final String appPackage;
    public final String appShareLink;
    public final String appVersionName;
    public final String serviceSecretKey;
    public final String cookiePolicyUrl;
    public final boolean enablePrivateFolder;
    public final boolean enableRepost;
    public final boolean enableWebLogin;
    public final String failedLinkReportUrl;
    public final String feedbackSubmitUrl;
    public final String installChannel;
    public final boolean mockReleaseProductExpiration;
    public final boolean needBanner;
    public final boolean needBatchCard;
    public final String parseResultReportUrl;
    public final String privacyUrl;
    public final String projectName;
    public final String saveRelativePath;
    public final boolean showCustomService;
    public final boolean showGifVideoMenu;
    public final boolean showInfluenceItem;
    public final String targetAppHomepageSite;
    public final String targetAppLoginUrl;
    public final String targetAppName;
    public final String targetAppPackage;
    public final String termsOfUseUrl;
    public final int appVersionCode;

    /**
     * Parameter order differs from field declaration order, so adding or moving a parameter means
     * updating DEFAULT and every caller in step. No argument is checked, so a null string is
     * stored as given.
     */
    public AppBuildConfig(String appPackage, String installChannel, String appVersionName, int appVersionCode, String feedbackSubmitUrl, String targetAppName, String appName, String projectName, String appShareLink, String targetAppPackage, String targetAppHomepageSite, String saveRelativePath, String failedLinkReportUrl, String targetAppLoginUrl, String privacyUrl, String termsOfUseUrl, String cookiePolicyUrl, String serviceSecretKey, boolean showGifVideoMenu, boolean enablePrivateFolder, boolean enableRepost, boolean enableWebLogin, String parseResultReportUrl, boolean mockReleaseProductExpiration, boolean showInfluenceItem, boolean showCustomService, boolean needBatchCard, boolean needBanner) {
        this.appPackage = appPackage;
        this.installChannel = installChannel;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.feedbackSubmitUrl = feedbackSubmitUrl;
        this.targetAppName = targetAppName;
        this.appName = appName;
        this.projectName = projectName;
        this.appShareLink = appShareLink;
        this.targetAppPackage = targetAppPackage;
        this.targetAppHomepageSite = targetAppHomepageSite;
        this.saveRelativePath = saveRelativePath;
        this.failedLinkReportUrl = failedLinkReportUrl;
        this.targetAppLoginUrl = targetAppLoginUrl;
        this.privacyUrl = privacyUrl;
        this.termsOfUseUrl = termsOfUseUrl;
        this.cookiePolicyUrl = cookiePolicyUrl;
        this.serviceSecretKey = serviceSecretKey;
        this.showGifVideoMenu = showGifVideoMenu;
        this.enablePrivateFolder = enablePrivateFolder;
        this.enableRepost = enableRepost;
        this.enableWebLogin = enableWebLogin;
        this.parseResultReportUrl = parseResultReportUrl;
        this.mockReleaseProductExpiration = mockReleaseProductExpiration;
        this.showInfluenceItem = showInfluenceItem;
        this.showCustomService = showCustomService;
        this.needBatchCard = needBatchCard;
        this.needBanner = needBanner;
    }

    /**
     * Two configs are equal only when all 28 fields match. Strings are compared by content and
     * ints and booleans by value.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppBuildConfig)) {
            return false;
        }
        AppBuildConfig appBuildConfig = (AppBuildConfig) obj;
        // Each string comparison calls equals on this object's field, so a null string field here
        // throws NullPointerException instead of returning false.
        return this.appPackage.equals(appBuildConfig.appPackage) &&
                this.installChannel.equals(appBuildConfig.installChannel) &&
                this.appVersionName.equals(appBuildConfig.appVersionName) &&
                this.appVersionCode == appBuildConfig.appVersionCode &&
                this.feedbackSubmitUrl.equals(appBuildConfig.feedbackSubmitUrl) &&
                this.targetAppName.equals(appBuildConfig.targetAppName) &&
                this.appName.equals(appBuildConfig.appName) &&
                this.projectName.equals(appBuildConfig.projectName) &&
                this.appShareLink.equals(appBuildConfig.appShareLink) &&
                this.targetAppPackage.equals(appBuildConfig.targetAppPackage) &&
                this.targetAppHomepageSite.equals(appBuildConfig.targetAppHomepageSite) &&
                this.saveRelativePath.equals(appBuildConfig.saveRelativePath) &&
                this.failedLinkReportUrl.equals(appBuildConfig.failedLinkReportUrl) &&
                this.targetAppLoginUrl.equals(appBuildConfig.targetAppLoginUrl) &&
                this.privacyUrl.equals(appBuildConfig.privacyUrl) &&
                this.termsOfUseUrl.equals(appBuildConfig.termsOfUseUrl) &&
                this.cookiePolicyUrl.equals(appBuildConfig.cookiePolicyUrl) &&
                this.serviceSecretKey.equals(appBuildConfig.serviceSecretKey) &&
                this.showGifVideoMenu == appBuildConfig.showGifVideoMenu &&
                this.enablePrivateFolder == appBuildConfig.enablePrivateFolder &&
                this.enableRepost == appBuildConfig.enableRepost &&
                this.enableWebLogin == appBuildConfig.enableWebLogin &&
                this.parseResultReportUrl.equals(appBuildConfig.parseResultReportUrl) &&
                this.mockReleaseProductExpiration == appBuildConfig.mockReleaseProductExpiration &&
                this.showInfluenceItem == appBuildConfig.showInfluenceItem &&
                this.showCustomService == appBuildConfig.showCustomService &&
                this.needBatchCard == appBuildConfig.needBatchCard &&
                this.needBanner == appBuildConfig.needBanner;
    }

    /**
     * Folds every field into one int through a nested chain of helper calls with multiplier 31.
     * The fixed flag values sit between parseResultReportUrl and mockReleaseProductExpiration. Two
     * equal configs pass identical arguments at every step, so they get the same hash. Changing
     * the set of fields means editing this chain, equals and toString together.
     */
    public final int hashCode() {
        // The fixed false/true values stand for the flags that are constant in this build.
        return Boolean.hashCode(this.needBanner) + ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(
                a_2.a(ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(ComposeNodeHelper.hashCombine(
                a_2.a(a_2.a(a_2.a(a_2.a(a_2.a(a_2.a(a_2.a(a_2.a(a_2.a(a_2.a(a_2.a(a_2.a(a_2.a(a_2.a(
                MathUtils.hashInt(this.appVersionCode, a_2.a(a_2.a(a_2.a(Boolean.hashCode(false) * 31, 31, this.appPackage), 31, this.installChannel), 31, this.appVersionName), 31),
                31, this.feedbackSubmitUrl), 31, this.targetAppName), 31, this.appName), 31, this.projectName), 31, this.appShareLink), 31, this.targetAppPackage), 31, this.targetAppHomepageSite), 31, this.saveRelativePath), 31, this.failedLinkReportUrl), 31, this.targetAppLoginUrl), 31, this.privacyUrl), 31, this.termsOfUseUrl), 31, this.cookiePolicyUrl), 31, this.serviceSecretKey),
                31, this.showGifVideoMenu), 31, this.enablePrivateFolder), 31, this.enableRepost), 31, this.enableWebLogin), 31, this.parseResultReportUrl),
                31, false), 31, false), 31, false), 31, false), 31, false), 31, true), 961, this.mockReleaseProductExpiration), 31, this.showInfluenceItem), 31, this.showCustomService), 31, this.needBatchCard);
    }

    /**
     * Builds the text in constructor parameter order and interleaves constant entries that have no
     * stored field, so the printed keys are not a one-to-one map of the fields.
     */
    public final String toString() {
        StringBuilder t = new StringBuilder("AppBuildConfig(debug=false, appPackage=");
        t.append(this.appPackage);
        t.append(", installChannel=");
        t.append(this.installChannel);
        t.append(", appVersionName=");
        t.append(this.appVersionName);
        t.append(", appVersionCode=");
        t.append(this.appVersionCode);
        t.append(", feedbackSubmitUrl=");
        t.append(this.feedbackSubmitUrl);
        t.append(", targetAppName=");
        t.append(this.targetAppName);
        t.append(", appName=");
        t.append(this.appName);
        t.append(", projectName=");
        t.append(this.projectName);
        t.append(", appShareLink=");
        t.append(this.appShareLink);
        t.append(", targetAppPackage=");
        t.append(this.targetAppPackage);
        t.append(", targetAppHomepageSite=");
        t.append(this.targetAppHomepageSite);
        t.append(", saveRelativePath=");
        t.append(this.saveRelativePath);
        t.append(", failedLinkReportUrl=");
        t.append(this.failedLinkReportUrl);
        t.append(", targetAppLoginUrl=");
        t.append(this.targetAppLoginUrl);
        t.append(", privacyUrl=");
        t.append(this.privacyUrl);
        t.append(", termsOfUseUrl=");
        t.append(this.termsOfUseUrl);
        t.append(", cookiePolicyUrl=");
        t.append(this.cookiePolicyUrl);
        t.append(", exampleServiceSecretKey=");
        t.append(this.serviceSecretKey);
        t.append(", showGifVideoMenu=");
        t.append(this.showGifVideoMenu);
        t.append(", enablePrivateFolder=");
        t.append(this.enablePrivateFolder);
        t.append(", enableRepost=");
        t.append(this.enableRepost);
        t.append(", enableWebLogin=");
        t.append(this.enableWebLogin);
        t.append(", parseResultReportUrl=");
        t.append(this.parseResultReportUrl);
        // These flags are printed as literals and match the fixed values mixed into hashCode.
        // Changing one here alone would leave the two methods describing different values.
        t.append(", showAudioDownload=false, showDownloadGridCheckBox=false, showDownloadErrorTip=false, enableWebBrowser=false, showMultiShareRepost=false, enableUploadLog=true, mockReleaseProductExpiration=");
        t.append(this.mockReleaseProductExpiration);
        t.append(", socialMediaFeedbackLink=, showInfluenceItem=");
        t.append(this.showInfluenceItem);
        t.append(", showCustomService=");
        t.append(this.showCustomService);
        t.append(", needBatchCard=");
        t.append(this.needBatchCard);
        t.append(", needBanner=");
        // The last value and the closing parenthesis are handed to a_2.t together with the
        // builder, which produces the returned text.
        return a_2.t(t, this.needBanner, ")");
    }

    /** The names the app's readers use for the package, version and channel. */
    public final String getApplicationId() {
        return this.appPackage;
    }

    /**
     * Returns the human-readable version string, which is separate from the numeric code below.
     */
    public final String getVersionName() {
        return this.appVersionName;
    }

    /**
     * Numeric version code. DEFAULT leaves it at 0.
     */
    public final int getVersionCode() {
        return this.appVersionCode;
    }

    /**
     * The install channel is exposed here under the name channel.
     */
    public final String getChannel() {
        return this.installChannel;
    }

    /** The build's project tag, which the parse module sends with its requests. */
    public final String getBuildTag() {
        return this.projectName;
    }
}
