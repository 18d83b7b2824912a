package y0

import tv.ParseConfig

/**
 * Told when a value of the app's key-value registry changes (kind 8: passes the changed key on to
 * the parse config's listener).
 */
class ConfigListener(val config: ParseConfig, val kind: Int) : (String) -> Unit {

    override fun invoke(key: String) {
        config.listener?.invoke(key)
    }
}
