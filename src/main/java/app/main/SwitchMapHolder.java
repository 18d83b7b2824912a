/*
 * Maps enum ordinals to small case numbers for switch statements. StyleType.STYLE_A and
 * DownloadStatus.Downloading map to 1, StyleType.STYLE_B and DownloadStatus.Paused map to 2, and
 * every other constant maps to 0. Each store catches NoSuchFieldError, so a constant absent at
 * runtime leaves its slot at 0 instead of failing class initialization.
 */
package app.main;

import app.download.DownloadStatus;
import app.analytics3.StyleType;

/* Ordinal lookup tables for switches over enums. */
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$ve$StyleType;
    public static final int[] $SwitchMap$oe$DownloadStatus;

    static {
        int[] is = new int[StyleType.values().length];
        try {
            is[StyleType.STYLE_A.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[StyleType.STYLE_B.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ve$StyleType = is;
        int[] is1 = new int[DownloadStatus.values().length];
        try {
            is1[DownloadStatus.Downloading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DownloadStatus.Paused.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$oe$DownloadStatus = is1;
    }
}
