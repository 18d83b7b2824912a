// Stand-in for Tencent Mars xlog (not served by the registries): only the members the app calls.
package com.tencent.mars.xlog;

/**
 * xlog writes app logs into files through a native appender. The stand-in has no appender, so
 * closing it does nothing.
 */
public final class Log {
    private Log() {
    }

    /** Flushes and closes the log appender. */
    public static void appenderClose() {
    }

    /** The device's build fields, as xlog writes them at the head of a log. */
    public static String getSysInfo() {
        return "VERSION.RELEASE:[" + android.os.Build.VERSION.RELEASE + "] VERSION.SDK_INT:[" + android.os.Build.VERSION.SDK_INT
                + "] BOARD:[" + android.os.Build.BOARD + "] DEVICE:[" + android.os.Build.DEVICE + "] FINGERPRINT:[" + android.os.Build.FINGERPRINT
                + "] MANUFACTURER:[" + android.os.Build.MANUFACTURER + "] MODEL:[" + android.os.Build.MODEL + "] PRODUCT:[" + android.os.Build.PRODUCT + "]";
    }
}
