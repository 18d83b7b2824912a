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
}
