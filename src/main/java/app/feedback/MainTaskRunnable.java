package app.feedback;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.security.ProviderInstaller;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.locale.AppLocales;
import app.locale.LocaleHelper;
import app.locale.LocaleList;
import app.downloader.DownloadManagerHolder;
import app.download.DownloadKey;
import app.security.ProviderInstallCallback;

import lanrimex.twitter.videoindir.savegif.twdown.R;

/**
 * Runs one task chosen by number. Any number outside 0 to 5 falls to the security provider
 * install.
 */
public final class MainTaskRunnable implements Runnable {
    public final int task;
    public final Context context;

    public MainTaskRunnable(final Context context, int task) {
        this.task = task;
        this.context = context;
    }

    @Override
    public final void run() {

        switch (this.task) {

            case 0:
                // A duration of 0 is Toast.LENGTH_SHORT. Toasts need a Looper thread, so tasks 0
                // and 1 must run on the main thread.
                Toast.makeText(this.context, this.context.getString(R.string.feedback_submit_success), 0).show();
                break;

            case 1:
                Toast.makeText(this.context, this.context.getString(R.string.feedback_submit_fail), 0).show();
                break;

            case 2:
                // On Android 13+, hands the stored locales to the system once and marks the holder service enabled
                if (Build.VERSION.SDK_INT >= 33){
                    ComponentName componentName = new ComponentName(this.context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED. Any other state means the handoff has
                    // not happened yet.
                    if (this.context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        // Locales are pushed only when the current list is empty.
                        if (AppLocales.getCurrentLocales().impl.locales.isEmpty()) {
                            String language = androidx.core.app.e_2.f(context);
                            Object systemService = this.context.getSystemService("locale");
                            // getSystemService returns null when no locale service exists, and
                            // then no locales are applied.
                            if (systemService != null) {
                                LocaleHelper.applyLocales(systemService, LocaleList.fromTags(language));
                            }
                        }
                        // Flag 1 is DONT_KILL_APP. Enabling the component is what keeps this
                        // branch from running a second time.
                        this.context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // This is set on every SDK level, including below 33 where nothing is handed over.
                AppLocales.localesSynced = true;
                break;

            case 3:
                AppLocales.syncLocales(this.context);
                break;

            case 4:
                // A new pool is made on each call. With core size 0 and keep-alive 0, its single
                // thread ends once the queue is empty.
                ExecutorService executorService = new ThreadPoolExecutor(0, 1, 0,TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executorService.execute(new MainTaskRunnable(this.context,5));
                break;

            case 5:
                androidx.media3.exoplayer.dash.offline.a_2 downloader = new androidx.media3.exoplayer.dash.offline.a_2(0);
                DownloadKey downloadKey = DownloadManagerHolder.defaultKey;
                DownloadManagerHolder.start(this.context, downloader, downloadKey,false);
                break;

            default:
                // The listener receives the install result asynchronously.
                ProviderInstallCallback listener = new ProviderInstallCallback();
                ProviderInstaller.installIfNeededAsync(this.context, listener);
                break;
        }
    }
}
