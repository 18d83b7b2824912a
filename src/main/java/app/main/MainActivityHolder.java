/*
 * Wraps one MainActivity reference fixed at construction. ShowDownloadTipCoroutine copies one from
 * the activity's holderState into AdStatusHolder.holder.
 */
package app.main;

import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity;

public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
