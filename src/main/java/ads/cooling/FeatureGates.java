/*
 * Exposes remote-config-backed values as lazily created statics and combines them into eligibility
 * checks. Each Lazy wraps a RemoteConfigProvider picked by an integer and yields its value on
 * first getValue. The four channel checks share one pattern: match the build channel, require the
 * first launch of the day, sometimes require an unknown country, then look up the SIM country in
 * one list.
 */
package ads.cooling;

import app.analytics3.StartupTimes;
import app.services2.ServiceLocator;
import app.support2.AppHelpersKt;
import app.ui.RemoteConfigProvider;
import app.util3.AppInfo;
import app.util3.SystemUtils;

import com.synerix.android.downloader.scaffold.common.advert.config.FullScreenAdConfig;

import kotlin.Lazy;

import java.util.List;

public abstract class FeatureGates {
    public static final Lazy rewardedFlag = AppHelpersKt.unsafeLazy(new RemoteConfigProvider(7));
    public static final Lazy interstitialFlag = AppHelpersKt.unsafeLazy(new RemoteConfigProvider(20));
    public static final Lazy<FullScreenAdConfig> bannerFlag = (Lazy) AppHelpersKt.unsafeLazy(new RemoteConfigProvider(21));

    static {
        // These lazy values are created but never kept
        AppHelpersKt.unsafeLazy(new RemoteConfigProvider(22));
        AppHelpersKt.unsafeLazy(new RemoteConfigProvider(8));
        AppHelpersKt.unsafeLazy(new RemoteConfigProvider(9));
        AppHelpersKt.unsafeLazy(new RemoteConfigProvider(10));
    }

    public static final Lazy nativeFlag = AppHelpersKt.unsafeLazy(new RemoteConfigProvider(11));
    public static final Lazy appOpenFlag = AppHelpersKt.unsafeLazy(new RemoteConfigProvider(13));
    public static final Lazy coldStartFlag = AppHelpersKt.unsafeLazy(new RemoteConfigProvider(15));
    public static final Lazy<List<String>> reserveFlag = (Lazy) AppHelpersKt.unsafeLazy(new RemoteConfigProvider(19));
    public static final Lazy<List<String>> fbdUserIds = (Lazy) AppHelpersKt.unsafeLazy(new RemoteConfigProvider(14));
    public static final Lazy xdUserIds = AppHelpersKt.unsafeLazy(new RemoteConfigProvider(17));
    public static final Lazy xdAltUserIds = AppHelpersKt.unsafeLazy(new RemoteConfigProvider(18));
    public static final Lazy ptdUserIds = AppHelpersKt.unsafeLazy(new RemoteConfigProvider(16));
    public static final Lazy allowedUserIds = AppHelpersKt.unsafeLazy(new RemoteConfigProvider(12));

    public static boolean isFbdEligible() {
        // The conditions are joined with &&, so fbdUserIds is only forced once the channel is
        // fbd2, it is the first launch today and the country is unknown. On channel ptd, for
        // example, this returns false without touching the list.
        return ServiceLocator.getAppRes().getBuildConfig().getChannel().equals("fbd2") && StartupTimes.isFirstLaunchToday() && !AppInfo.isCountryKnown() && ((List) fbdUserIds.getValue()).contains(SystemUtils.getSimCountry());
    }

    public static boolean isPtdEligible() {
        // Unlike the fbd2 check and isXdEligible, this one does not require the country to be
        // unknown.
        return ServiceLocator.getAppRes().getBuildConfig().getChannel().equals("ptd") && StartupTimes.isFirstLaunchToday() && ((List) ptdUserIds.getValue()).contains(SystemUtils.getSimCountry());
    }

    public static boolean isXdEligible() {
        return ServiceLocator.getAppRes().getBuildConfig().getChannel().equals("xd") && StartupTimes.isFirstLaunchToday() && !AppInfo.isCountryKnown() && ((List) xdUserIds.getValue()).contains(SystemUtils.getSimCountry());
    }

    public static boolean isXdWhitelisted() {
        // Same channel as isXdEligible, but it reads the separate xdAltUserIds list and drops the
        // unknown-country condition, so both checks can be true at once.
        return ServiceLocator.getAppRes().getBuildConfig().getChannel().equals("xd") && StartupTimes.isFirstLaunchToday() && ((List) xdAltUserIds.getValue()).contains(SystemUtils.getSimCountry());
    }

    public static boolean isAllowedAdUser() {
        // Ignores the build channel and launch day entirely. It needs only an unknown country and
        // a SIM country found in allowedUserIds.
        return !AppInfo.isCountryKnown() && ((List) allowedUserIds.getValue()).contains(SystemUtils.getSimCountry());
    }
}
