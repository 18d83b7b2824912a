/*
 * Hosts the media player screen: it applies the dark theme before `super.onCreate`, sets
 * `PlayerScreenContent` as the composed content and starts `PlayerLaunch` through `D_2.y`. The
 * `orientation` field is set at creation and on every configuration change, so a back press
 * outside portrait rotates to portrait instead of leaving. On destroy the number of files held by
 * the `MediaPlayerViewModel` from `viewModelLazy` is logged to Firebase Analytics as
 * `player_view_files_count`, unless the event tracker's mode is 0.
 */
package com.synerix.android.downloader.app.x.feature.player;

import A4.a_2;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.X_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import config.AppConfig;

import j.h_2;

import nc.b_2;

import ob.k;
import ob.x_2;

import playermodel.MediaPlayerViewModel;

import playerscreen.PlayerActivityAction;
import playerscreen.PlayerLaunch;
import playerscreen.PlayerScreenContent;
import playerscreen.PlayerViewModelProducer;

import theme.AppTheme;

import tracking.EventTracker;

import yb.D_2;

public final class MediaPlayerActivity extends h_2 {
    public static final int INITIAL_ZERO;
    /**
     * `getValue` on this holder yields the `MediaPlayerViewModel` built from the class and the
     * three producers passed here; `onDestroy` reads its `files`.
     */
    public final a_2 viewModelLazy = new a_2(x_2.a(MediaPlayerViewModel.class), new PlayerViewModelProducer(this, 0), new PlayerActivityAction(this, 1), new PlayerViewModelProducer(this, 1));

    // Last known screen orientation; 1 is portrait
    public int orientation = 1;

    static {
        INITIAL_ZERO = 0;
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        k.e(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        // Stored so that `onBackPressed` judges the orientation the screen is actually in after a
        // rotation.
        this.orientation = configuration.orientation;
        b_2.a.f("media-player");
        nc.a_2.b(new PlayerActivityAction(this, 0));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        a.a_2.i(this, AppTheme.Dark);
        super.onCreate(bundle);
        // Seeded from the current configuration, since the activity may open in landscape and
        // `onConfigurationChanged` only reports later changes.
        this.orientation = getResources().getConfiguration().orientation;
        PlayerScreenContent content = new PlayerScreenContent(this, 1);
        e.a_2.a(this, new c0.b_2(-845234978, content, true));
        D_2.y(X_2.g(this), null, null, new PlayerLaunch(this, null), 3);
    }

    @Override // android.app.Activity, android.view.Window.Callback, android.view.KeyEvent.Callback
    public final void onBackPressed() {
        // Outside portrait, back only rotates the screen back to portrait
        if (this.orientation != 1) {
            // Requesting portrait keeps the activity open; once the configuration reports
            // orientation 1, the next back press finishes it.
            setRequestedOrientation(1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        AppConfig appConfig = AppConfig.INSTANCE;
        EventTracker eventTracker = AppConfig.getEventTracker();
        // The file count is read before `super.onDestroy`.
        int size = ((MediaPlayerViewModel) this.viewModelLazy.getValue()).files.size();
        // Mode 0 sends nothing; any other mode logs the count as a string, for example 3 files
        // gives `number` = `"3"`.
        switch (eventTracker.mode) {
            case 0:
                break;
            default: {
                FirebaseAnalytics analytics = h9.a_2.a();
                h9.b_2 params = new h9.b_2();
                params.a("number", String.valueOf(size));
                analytics.a.zza("player_view_files_count", params.a);
                break;
            }
        }
        super.onDestroy();
    }
}
