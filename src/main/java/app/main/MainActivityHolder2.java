/*
 * Wraps one MainActivity reference that is set at construction and never changes afterward.
 */
package app.main;

import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity;

public final class MainActivityHolder2 {
    public final MainActivity activity;

    public MainActivityHolder2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
