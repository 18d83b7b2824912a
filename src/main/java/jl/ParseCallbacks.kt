package jl

import timber.log.Timber

/**
 * The parse module's callbacks, one class for all of them (kind picks the body); flag tells
 * whether a failure is passed on to the caller.
 * 3: the client's fallback, told of a request that failed.
 * 14: the config listener, told of a changed config key.
 */
class ParseCallbacks(val kind: Int, val flag: Boolean) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            3 -> {
                Timber.tag("Parse").w("request failed: %s", value)
                if (flag && value is Throwable) {
                    throw value
                }
            }
            else -> Timber.tag("Parse").d("config changed: %s", value)
        }
    }
}
