package app.util

/**
 * Names the remote config key that a RemoteConfigService getter reads; ConfigProxyHandler answers
 * the call from that key.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigKey(val value: String)
