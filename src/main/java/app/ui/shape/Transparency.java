/*
 * Three transparency modes; values() is passed once to DownloadUiKt.enumEntries, and getEntries
 * returns that cached result.
 */
package app.ui.shape;

import app.download.ui4.DownloadUiKt;

public enum Transparency {
  UNCHANGED,
  TRANSLUCENT,
  OPAQUE;

  private static final kt.EnumEntries ENTRIES = DownloadUiKt.enumEntries(values());

  public static kt.EnumEntries getEntries() {
    return ENTRIES;
  }
}
