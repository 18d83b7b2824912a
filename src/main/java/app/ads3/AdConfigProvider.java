/*
 * Serves as a single no-argument supplier whose constructor index picks one of many unrelated
 * results when invoked. These include the shared ad manager, two fixed maps from ad unit id to
 * AdUnitConfig, and the startup page config read from remote config. It also builds java.time
 * formatters and returns fixed log message strings. AdServices wraps indexes 0 and 1 in lazy
 * holders, so those branches run only on first access. Each call rebuilds its result, except for
 * the branches that read existing static values.
 */
package app.ads3;

import com.synerix.android.downloader.scaffold.ui.feature.splash.PageConfig;
import com.synerix.android.downloader.scaffold.ui.feature.splash.SplashActivity;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import app.batch3.MapUtils;

import app.services2.ServiceLocator;

import java.time.format.DateTimeFormatterBuilder;
import java.time.format.SignStyle;
import java.time.temporal.ChronoField;

import app.json.JsonHelper;

import lambdas.IndexedLambda;

import androidx.compose.runtime.saveable.SaveableStateRegistryKt;

import adconfig.AdType;
import adconfig.AdUnitConfig;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class AdConfigProvider implements Function0 {
    /**
     * Fixed at construction and read on every invoke; an index with no case falls to the default
     * branch and throws.
     */
    public final /* synthetic */ int index;

    public /* synthetic */ AdConfigProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return wb.AdCenter.manager;
            case 1:
                // Reading AdServices.adManager only loads that class; the branch's result is
                // always null.
                Lazy adManagerRef = AdServices.adManager;
                return null;
            case 2:
                // A new IndexedLambda is created on each call, so callers never share an instance.
                return new IndexedLambda(17);
            case 3:
                AdType appOpen = AdType.AppOpen;
                AdType nativeType = AdType.Native;
                AdType reward = AdType.Reward;
                AdType interstitial = AdType.Interstitial;
                // Each map key repeats the id stored inside its AdUnitConfig, so a lookup by id
                // returns a config carrying that same id.
                AdUnitConfig appOpenConfig = new AdUnitConfig("ca-app-pub-0000000000000000/0000000001", appOpen, false, false, true);
                Pair appOpenPair = new Pair("ca-app-pub-0000000000000000/0000000001", appOpenConfig);
                AdUnitConfig secondAppOpenConfig = new AdUnitConfig("ca-app-pub-0000000000000000/0000000002", appOpen, false, false, true);
                Pair secondAppOpenPair = new Pair("ca-app-pub-0000000000000000/0000000002", secondAppOpenConfig);
                AdUnitConfig thirdAppOpenConfig = new AdUnitConfig("ca-app-pub-0000000000000000/0000000003", appOpen, false, false, true);
                Pair thirdAppOpenPair = new Pair("ca-app-pub-0000000000000000/0000000003", thirdAppOpenConfig);
                // The native entry is the only one in this map with the first two boolean flags
                // true.
                AdUnitConfig nativeConfig = new AdUnitConfig("ca-app-pub-0000000000000000/0000000004", nativeType, true, true, true);
                Pair nativePair = new Pair("ca-app-pub-0000000000000000/0000000004", nativeConfig);
                // The reward entry uses an empty id, so it is stored under the empty-string key.
                AdUnitConfig rewardConfig = new AdUnitConfig("", reward, false, true, false);
                Pair rewardPair = new Pair("", rewardConfig);
                AdUnitConfig interstitialConfig = new AdUnitConfig("ca-app-pub-0000000000000000/0000000005", interstitial, false, false, true);
                Pair interstitialPair = new Pair("ca-app-pub-0000000000000000/0000000005", interstitialConfig);
                AdUnitConfig secondInterstitialConfig = new AdUnitConfig("ca-app-pub-0000000000000000/0000000006", interstitial, false, false, true);
                Pair secondInterstitialPair = new Pair("ca-app-pub-0000000000000000/0000000006", secondInterstitialConfig);
                AdUnitConfig thirdInterstitialConfig = new AdUnitConfig("ca-app-pub-0000000000000000/0000000007", interstitial, false, false, true);
                Pair thirdInterstitialPair = new Pair("ca-app-pub-0000000000000000/0000000007", thirdInterstitialConfig);
                AdUnitConfig fourthInterstitialConfig = new AdUnitConfig("ca-app-pub-0000000000000000/0000000008", interstitial, false, false, true);
                Pair fourthInterstitialPair = new Pair("ca-app-pub-0000000000000000/0000000008", fourthInterstitialConfig);
                AdUnitConfig fifthInterstitialConfig = new AdUnitConfig("ca-app-pub-0000000000000000/0000000009", interstitial, false, false, true);
                Pair fifthInterstitialPair = new Pair("ca-app-pub-0000000000000000/0000000009", fifthInterstitialConfig);
                AdUnitConfig sixthInterstitialConfig = new AdUnitConfig("ca-app-pub-0000000000000000/0000000010", interstitial, false, false, true);
                // Eleven pairs go in: three app open, one native, one reward and six interstitial.
                return MapUtils.mapOf(appOpenPair, secondAppOpenPair, thirdAppOpenPair, nativePair, rewardPair, interstitialPair, secondInterstitialPair, thirdInterstitialPair, fourthInterstitialPair, fifthInterstitialPair, new Pair("ca-app-pub-0000000000000000/0000000010", sixthInterstitialConfig));
            case 4:
                int stableFlags = SplashActivity.stableFlags;
                // Startup page config from remote config, or null when missing, invalid or unparsable
                Object result;
                try {
                    // fromJson parses the remote string into PageConfig; a parse failure or a bad
                    // cast throws into the catch below.
                    PageConfig config = (PageConfig) JsonHelper.fromJson(ServiceLocator.getRemoteConfig().startupPageConfig(), PageConfig.class);
                    result = config;
                    // A null parse result or one whose isValid is false is turned into null.
                    if (!(config != null ? config.isValid() : false)) {
                        result = null;
                    }
                } catch (Throwable error) {
                    // Any throwable is wrapped as a Result failure instead of escaping invoke.
                    result = ResultKt.createFailure(error);
                }
                // A failure becomes null, so a thrown parse error and an invalid config both reach
                // the caller as null.
                return result instanceof Result.Failure ? null : result;
            case 5:
                return "dynamic event error";
            case 6:
                return new IndexedLambda(17);
            case 7:
                // appendOffsetId prints offsets such as +01:00, and uses Z for zero;
                // case-insensitive parsing also accepts a lowercase z.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter();
            case 8:
                // The "+HHmmss" pattern writes hours, then minutes and seconds only when nonzero,
                // with no colons; for example +05 or +0530, and Z for zero.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter();
            case 9:
                // The "+HHMM" pattern always writes hours and minutes, for example +0530, and
                // writes zero as +0000 rather than Z.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000").toFormatter();
            case 10:
                // The year takes 4 to 10 digits, and EXCEEDS_PAD adds a sign only past four
                // digits; a five-digit year prints as +12345 before the hyphen and the two-digit
                // month.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD).appendLiteral('-').appendValue(ChronoField.MONTH_OF_YEAR, 2).toFormatter();
            case 12:
                // getLocalSaveableStateRegistry is called only for its effect; this branch still
                // returns null.
                SaveableStateRegistryKt.getLocalSaveableStateRegistry();
                return null;
            case 13:
                // Invoking index 13 always fails, which makes it usable as a default that must
                // never be read.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 14:
                return Unit.INSTANCE;
            case 15:
                // Several pairs share the empty-string key, so how many entries survive depends on
                // how MapUtils.mapOf handles repeated keys.
                return MapUtils.mapOf(new Pair("", new AdUnitConfig("", AdType.AppOpen, false, false, false)), new Pair("", new AdUnitConfig("", AdType.AppOpen, false, false, false)), new Pair("n0000000000001", new AdUnitConfig("n0000000000001", AdType.AppOpen, false, false, false)), new Pair("n0000000000002", new AdUnitConfig("n0000000000002", AdType.Native, true, true, false)), new Pair("", new AdUnitConfig("", AdType.Reward, false, true, false)), new Pair("", new AdUnitConfig("", AdType.Interstitial, false, false, false)), new Pair("", new AdUnitConfig("", AdType.Interstitial, false, false, false)), new Pair("n0000000000003", new AdUnitConfig("n0000000000003", AdType.Interstitial, false, false, false)), new Pair("", new AdUnitConfig("", AdType.Interstitial, false, false, false)), new Pair("", new AdUnitConfig("", AdType.Interstitial, false, false, false)), new Pair("n0000000000004", new AdUnitConfig("n0000000000004", AdType.Interstitial, false, false, false)));
            case 16:
                // Indexes 16 to 24 supply fixed log message text for the ad icon, banner and
                // custom views.
                return "FamilyAdIconView:: LifecycleResumeEffect: onResume...";
            case 17:
                return "FamilyAdBannerView:: on update...";
            case 18:
                return "FamilyAdIconView:: on update...";
            case 19:
                return "FamilyAdBannerView:: LifecycleResumeEffect: onResume...";
            case 20:
                return "FamilyAdIconView:: on factory...";
            case 21:
                return "FamilyAdBannerView:: on factory...";
            case 22:
                return "FamilyAdCustomView:: on update...";
            case 23:
                return "FamilyAdCustomView:: on factory...";
            case 24:
                return "FamilyAdCustomView:: LifecycleResumeEffect: onResume...";
            default:
                // Indexes 11 and 25 and above built Compose saveable-state and kotlinx-datetime
                // format internals for library code; they are not part of the app.
                throw new IllegalArgumentException("AdConfigProvider index " + this.index);
        }
    }
}
