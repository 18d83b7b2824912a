/*
 * Runs the launch screen. `onCreate` calls `setupOnCreate` (compat splash screen outside API
 * 31/32, then the composed splash content) and merges remote config settings into
 * `RemoteConfigDefaults.defaults`. It then reads the stored launch count to set `isFirstLaunch`,
 * recording a launch when it is the first. Next it reports device properties to Firebase Analytics
 * and Crashlytics and sets the `notifications_enabled` and `is_new` user properties.
 * `SplashLaunch` is started last. `startNextScreen` later uses `isFirstLaunch` to open either the
 * guide or the main screen, removes `splashListener` from `ListenerRegistry` and finishes the
 * activity.
 */
package com.synerix.android.downloader.app.x.feature.splash;

import A4.a_2;

import F0.h_2;
import F0.n_2;

import J4.t_2;

import Q3.j_2;

import U.f0_2;
import U.j0_2;

import ab.o_2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.X_2;

import colors.ThemeColors;

import com.synerix.android.appcontext.AppContextHolder;
import com.synerix.android.downloader.app.x.feature.guide.DownloadGuideActivity;
import com.synerix.android.downloader.app.x.feature.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import config.AppConfig;

import configdefaults.RemoteConfigDefaults;

import d.m_2;

import device.DeviceInfo;

import e9.c_2;

import g0.l;

import hardware.SystemStats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import launch.LaunchRecordTask;
import launch.LaunchRecords;

import launchstore.LaunchDataStore;
import launchstore.ReadInstallDate;
import launchstore.ReadLaunchCount;

import listeners.ListenerRegistry;

import o6.w_2;

import ob.k;
import ob.x_2;

import progressbar.ProgressProvider;

import remoteconfig.RemoteConfigSettings;

import splash.SplashLaunch;
import splash.SplashListener;
import splash.SplashRecomposer;
import splash.SplashViewModel;
import splash.StoreProducer;

import splashhooks.SplashCallback;

import splashui.SplashIconRecomposer;
import splashui.SplashScreenContent;

import tracking.EventTracker;

import u1.P_2;
import u1.Q_2;

import yb.D_2;
import yb.L_2;

public final class SplashActivity extends m_2 {
    public static final int DEFAULT_STATE;
    /**
     * Set in `onCreate` before `SplashLaunch` starts, so it is already decided by the time that
     * step runs; `startNextScreen` reads it to pick the next activity.
     */
    public boolean isFirstLaunch;
    public final a_2 viewModelLazy;

    // True on API 31/32 (Android 12/12L)
    public final boolean isAndroid12;
    /**
     * Stays null on API 31/32, which makes `setupOnCreate` skip attaching the keep condition.
     */
    public j_2 splashScreen;

    /**
     * Removed from `ListenerRegistry.listeners` in `startNextScreen` just before the activity
     * finishes.
     */
    public final SplashListener splashListener = new SplashListener(this, 0);

    static {
        DEFAULT_STATE = 0;
    }

    public SplashActivity() {
        int sdk = Build.VERSION.SDK_INT;
        this.isAndroid12 = sdk == 31 || sdk == 32;
        this.viewModelLazy = new a_2(x_2.a(SplashViewModel.class), new StoreProducer(this, 1), new StoreProducer(this, 0), new StoreProducer(this, 2));
    }

    /**
     * A first launch opens `DownloadGuideActivity` with the extra `from` = `splash`; every other
     * launch opens `MainActivity` with no extras.
     */
    public static final void startNextScreen(SplashActivity activity) {
        Intent intent;
        if (activity.isFirstLaunch) {
            intent = new Intent(activity, DownloadGuideActivity.class);
            intent.putExtra("from", "splash");
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        activity.startActivity(intent);
        ListenerRegistry registry = ListenerRegistry.INSTANCE;
        SplashListener listener = activity.splashListener;
        k.e(listener, "listener");
        ListenerRegistry.listeners.remove(listener);
        activity.finish();
    }

    /**
     * `dirty` takes 4 or 2 from `composer.h(this)` unless bits 6 of `changed` are already set; for
     * example `changed` 0 with h true gives 4, and 4 & 3 = 0 is not 2, so the body runs. Only when
     * the low bits equal 2 and `composer.z()` is true does it call `composer.N()` instead.
     */
    public final void SplashContent(int changed, U.o_2 composer) {
        composer.U(13843202);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) != 2 || !composer.z()) {
            // Progress comes from the view model's `progress` field passed through `qb.a_2.A` with
            // the composer, then converted to a float.
            float progress = ((Number) qb.a_2.A(((SplashViewModel) this.viewModelLazy.getValue()).progress, composer).getValue()).floatValue();
            s0.b_2 iconPainter = t_2.a0(2131755025, composer, 0);
            // For `dirty` 4 the flags are (4 << 15 & 0x70000) | 0xd80 = 0x20d80; 0xd80 already
            // sets the 0x180 and 0xc00 groups, so `SplashLayout` skips its `composer.e` checks for
            // both colours. The 0L background is never used, because the body overwrites it.
            SplashLayout(progress, iconPainter, ThemeColors.progressColor, n0.o_2.d(4294308853L), 0L, composer, dirty << 15 & 0x70000 | 0xd80);
        } else {
            composer.N();
        }
        j0_2 scope = composer.s();
        if (scope != null) {
            scope.d = new SplashRecomposer(this, changed, 0);
        }
    }

    /**
     * `dirty` gathers one pair of bits per argument: progress 4/2, painter 32/16, `progressColor`
     * 256/128, `trackColor` 2048/1024, with 0x6000 forced for the background slot. If every check
     * yields its lower bit, `dirty2 & 9363` = 2+16+128+1024+8192 = 9362, and the body may be
     * skipped.
     */
    public final void SplashLayout(float progress, s0.b_2 iconPainter, long progressColor, long trackColor, long backgroundColor, U.o_2 composer, int changed) {
        k.e(iconPainter, "splashIconPainter");
        composer.U(399536130);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.c(progress) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(iconPainter) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.e(progressColor) ? 256 : 128;
        }
        int dirty2 = ((changed & 3072) == 0 ? dirty | (composer.e(trackColor) ? 2048 : 1024) : dirty) | 0x6000;
        if ((dirty2 & 9363) != 9362 || !composer.z()) {
            // Whenever the body runs, the `backgroundColor` argument is replaced here, and this
            // replaced value is what the recompose callback below receives.
            backgroundColor = n0.t_2.c;
            l modifier = l.b;
            g0.o_2 boxModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, backgroundColor, n0.o_2.a);
            D0.L_2 measurePolicy = C.q_2.e(g0.b_2.g, false);
            int compositeKey = composer.P;
            f0_2 localMap = composer.m();
            g0.o_2 materialized = g0.a_2.d(composer, boxModifier);
            F0.j_2.Y7.getClass();
            n_2 nodeFactory = F0.i_2.b;
            composer.W();
            if (composer.O_3) {
                composer.l(nodeFactory);
            } else {
                composer.f0();
            }
            U.d_2.S(composer, measurePolicy, F0.i_2.e);
            U.d_2.S(composer, localMap, F0.i_2.d);
            h_2 setCompositeKey = F0.i_2.f;
            if (composer.O_3 || !k.a(composer.I(), compositeKey)) {
                p1.e_2.n(compositeKey, composer, compositeKey, setCompositeKey);
            }
            U.d_2.S(composer, materialized, F0.i_2.c);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            // The icon's flags move the painter bits down one slot: with 32 set, `dirty2 >> 3 &
            // 0xe` = 4, and OR 0x1b0 gives 0x1b4.
            w_2.a(iconPainter, null, androidx.compose.foundation.layout.c_2.g(modifier, 288), null, null, 0.0f, null, composer, dirty2 >> 3 & 0xe | 0x1b0, 120);
            composer.S(-1965320392);
            // The progress bar shows only while loading is in progress
            if (progress >= 0.0f && progress < 1.0f) {
                composer.S(-1965317155);
                // Progress counts as changed when its bits equal 4. The provider is then rebuilt,
                // for example a move from 0.3 to 0.5 gives `new ProgressProvider(0.5f, 1)`;
                // otherwise the cached one is reused unless the slot still holds the empty
                // sentinel `U.k.a`.
                boolean invalid = (dirty2 & 0xe) == 4;
                Object cached = composer.I();
                if (invalid || cached == U.k.a) {
                    cached = new ProgressProvider(progress, 1);
                    composer.c0(cached);
                }
                nb.a_2 progressProvider = (nb.a_2) cached;
                composer.q(false);
                // `dirty2 & 0x1f80` hands the two colour argument groups to the bar's call
                // unchanged.
                qb.a_2.s(progressProvider, a.a_2.o(androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.a_2.k(boxScope.a(modifier, g0.b_2.j), 0.0f, 0.0f, 0.0f, 118, 7), 200, 10), J.e_2.a()), progressColor, trackColor, 0, 0.0f, null, composer, dirty2 & 0x1f80);
            }
            composer.q(false);
            composer.q(true);
        } else {
            composer.N();
        }
        j0_2 scope = composer.s();
        if (scope != null) {
            // The callback receives the original `changed`, not `dirty2`.
            scope.d = new SplashIconRecomposer(this, progress, iconPainter, progressColor, trackColor, backgroundColor, changed);
        }
    }

    /**
     * The compat splash screen is created and `a()` is called on it before `d.o_2.b(this)` and
     * `super.onCreate`. The `SplashCallback` keep condition is attached only after
     * `super.onCreate` and only when `splashScreen` was created.
     */
    public final void setupOnCreate(Bundle savedInstanceState) {
        // The compat splash screen is installed only outside API 31/32
        if (!this.isAndroid12) {
            j_2 screen = new j_2(this);
            ((D2.m_2) screen.c).a();
            this.splashScreen = screen;
        }
        d.o_2.b(this);
        super.onCreate(savedInstanceState);
        j_2 screen = this.splashScreen;
        if (screen != null) {
            SplashCallback keepCondition = new SplashCallback(this, 1);
            ((D2.m_2) screen.c).c(keepCondition);
        }
        SplashScreenContent content = new SplashScreenContent(this, 0);
        e.a_2.a(this, new c0.b_2(1466929063, content, true));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come first so `super.onCreate` has run before any of the steps below.
        setupOnCreate(savedInstanceState);
        o_2 defaultsState = RemoteConfigDefaults.state;
        AppConfig appConfig = AppConfig.INSTANCE;
        RemoteConfigSettings remoteConfigSettings = AppConfig.getRemoteConfigSettings();
        k.e(remoteConfigSettings, "remoteConfigSettings");
        // `putAll` lets each remote setting overwrite a default with the same key.
        RemoteConfigDefaults.defaults.putAll(remoteConfigSettings.values);
        LaunchRecords launchRecords = LaunchRecords.INSTANCE;
        Context launchContext = AppContextHolder.appContext;
        if (launchContext == null) {
            k.j("appContext");
            // A null application context ends `onCreate` here; the same guard repeats before each
            // later use of the context.
            throw null;
        }
        R1.g_2 launchDataStore = LaunchDataStore.get(launchContext);
        ReadLaunchCount readLaunchCount = new ReadLaunchCount(launchDataStore, null);
        eb.i_2 emptyContext = eb.i_2.b;
        // A stored count of 0 (or below) marks a first launch; a count of 5 does not. Only a first
        // launch starts `LaunchRecordTask`.
        this.isFirstLaunch = ((Number) D_2.C(emptyContext, readLaunchCount)).longValue() <= 0;
        if (this.isFirstLaunch) {
            D_2.y(D_2.c(L_2.c), null, null, new LaunchRecordTask(2, null), 3);
        }
        c_2 firebase = c_2.a;
        FirebaseAnalytics analytics = h9.a_2.a();
        Context analyticsContext = AppContextHolder.appContext;
        if (analyticsContext == null) {
            k.j("appContext");
            throw null;
        }
        analytics.a("installer_package_name", DeviceInfo.getInstallerPackageName(analyticsContext));
        // The three build strings are joined with `#`, giving `manufacturer#brand#model`.
        analytics.a("os_mft_brand_model", Build.MANUFACTURER + "#" + Build.BRAND + "#" + Build.MODEL);
        analytics.a("os_sdk_version", String.valueOf(Build.VERSION.SDK_INT));
        String[] abis = Build.SUPPORTED_ABIS;
        k.d(abis, "<get-value>(...)");
        int length = abis.length;
        boolean supports64 = false;
        // `supports64` turns true at the first ABI for which `wb.i_2.I(abi, "64", false)` returns
        // true, and the loop stops there; an empty ABI array leaves it false.
        for (int i = 0; i < length; i++) {
            String abi = abis[i];
            k.b(abi);
            if (wb.i_2.I(abi, "64", false)) {
                supports64 = true;
                break;
            }
        }
        analytics.a("os_support_64", String.valueOf(supports64));
        analytics.a("os_total_ram", SystemStats.getTotalRam());
        analytics.a("os_total_storage", SystemStats.getTotalStorage());
        // Crashlytics receives the same device keys as Analytics, but the SDK version and the
        // 64-bit flag are set as typed values rather than strings.
        FirebaseCrashlytics crashlytics = FirebaseCrashlyticsKt.getCrashlytics(firebase);
        k.e(crashlytics, "<this>");
        Context crashlyticsContext = AppContextHolder.appContext;
        if (crashlyticsContext == null) {
            k.j("appContext");
            throw null;
        }
        crashlytics.setCustomKey("installer_package_name", DeviceInfo.getInstallerPackageName(crashlyticsContext));
        crashlytics.setCustomKey("os_mft_brand_model", Build.MANUFACTURER + "#" + Build.BRAND + "#" + Build.MODEL);
        crashlytics.setCustomKey("os_sdk_version", Build.VERSION.SDK_INT);
        String[] abis2 = Build.SUPPORTED_ABIS;
        k.d(abis2, "<get-value>(...)");
        int length2 = abis2.length;
        boolean supports64Crashlytics = false;
        // Same ABI scan as above, repeated for the Crashlytics key.
        for (int i2 = 0; i2 < length2; i2++) {
            String abi2 = abis2[i2];
            k.b(abi2);
            if (wb.i_2.I(abi2, "64", false)) {
                supports64Crashlytics = true;
                break;
            }
        }
        crashlytics.setCustomKey("os_support_64", supports64Crashlytics);
        crashlytics.setCustomKey("os_total_ram", SystemStats.getTotalRam());
        crashlytics.setCustomKey("os_total_storage", SystemStats.getTotalStorage());
        AppConfig appConfigForTracking = AppConfig.INSTANCE;
        EventTracker eventTracker = AppConfig.getEventTracker();
        eventTracker.setUserProperty("notifications_enabled", String.valueOf(P_2.a(new Q_2(this).b)));
        LaunchRecords launchRecordsForDate = LaunchRecords.INSTANCE;
        Object today;
        // If formatting throws, `today` holds `qb.a_2.C(error)` instead of a string. Whenever
        // `ab.m_2.a(today)` returns non-null, the text used is `"--"`.
        try {
            today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        } catch (Throwable error) {
            today = qb.a_2.C(error);
        }
        String todayText = (String) (ab.m_2.a(today) != null ? "--" : today);
        Context dateContext = AppContextHolder.appContext;
        if (dateContext == null) {
            k.j("appContext");
            throw null;
        }
        R1.g_2 installDataStore = LaunchDataStore.get(dateContext);
        // A user counts as new while today equals the stored install date
        eventTracker.setUserProperty("is_new", String.valueOf(k.a(todayText, (String) D_2.C(emptyContext, new ReadInstallDate(installDataStore, null)))));
        // Started after `isFirstLaunch` and all tracking are set, so the launch step sees their
        // final values.
        D_2.y(X_2.g(this), null, null, new SplashLaunch(this, null), 3);
    }
}
