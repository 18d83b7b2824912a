package app.main;

import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity;

/**
 * Holds one MainActivity reference, and the url of the parse the site parser reports as running.
 */
public final class ActivityHolder {
   public final MainActivity activity;

   /** The url whose parse started and has not succeeded yet, or null. */
   public volatile String parsingUrl;

   public ActivityHolder(MainActivity activity) {
      this.activity = activity;
   }

   /** Called by the site parser when a parse of url starts. */
   public void onParseStart(String url) {
      parsingUrl = url;
   }

   /** Called by the site parser when the running parse succeeded. */
   public void onParseSucceed() {
      parsingUrl = null;
   }
}
