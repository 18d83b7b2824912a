package loader

import android.content.Context
import timber.log.Timber

/**
 * Loads a native library by name (ProviderFactory kind 10), logging each step at [level]. A library
 * that is not present fails with UnsatisfiedLinkError.
 */
class Logger(val level: Int) {

    fun load(context: Context, library: String) {
        System.loadLibrary(library)
        log("%s (%s) was loaded normally!", library, context.packageName)
    }

    companion object {
        fun log(format: String, vararg args: Any?) {
            Timber.tag("Logger").d(format, *args)
        }
    }
}
