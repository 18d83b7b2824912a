/*
 * Fills two ordinal-indexed lookups once, when the class is first initialised. ThemeMode maps
 * Light to 1, Dark to 2 and Default to 3. DownloadStatus maps Downloading to 1, Paused to 2 and
 * Failed to 3.
 */
package app.main;

import app.download.DownloadStatus;
import app.theme.ThemeMode;

public abstract class ThemeStatusSwitchMap {
   public static final int[] $SwitchMap$app$theme$ThemeMode;
   public static final int[] $SwitchMap$app$download$DownloadStatus;

   public ThemeStatusSwitchMap() {
   }

   static {
      int[] themeOrdinals = new int[ThemeMode.values().length];
      // Each assignment is wrapped on its own, so a ThemeMode constant absent at run time leaves
      // just its slot at 0.
      try {
         themeOrdinals[ThemeMode.Light.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         themeOrdinals[ThemeMode.Dark.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         themeOrdinals[ThemeMode.Default.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$theme$ThemeMode = themeOrdinals;
      // This table is sized by DownloadStatus's constant count. Any status besides the three
      // listed reads back as 0.
      int[] statusOrdinals = new int[DownloadStatus.values().length];
      try {
         statusOrdinals[DownloadStatus.Downloading.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         statusOrdinals[DownloadStatus.Paused.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         statusOrdinals[DownloadStatus.Failed.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$download$DownloadStatus = statusOrdinals;
   }
}
