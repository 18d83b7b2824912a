package app.main;

import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity;

/**
 * Holds one MainActivity reference and adds no behaviour of its own.
 */
public final class ActivityHolder {
   public final MainActivity activity;

   public ActivityHolder(MainActivity activity) {
      this.activity = activity;
   }
}
