package app.core

import timber.log.Timber

/**
 * Tagged loggers of the purchase code; each one writes through Timber under its own tag.
 */
object LogProvider {
    val billingLogger: Channel? = Channel("Billing")
    val webOrderLogger: Channel? = Channel("WebOrder")

    class Channel(val tag: String) {
        inline fun d(message: () -> String) {
            Timber.tag(tag).d(message())
        }

        inline fun error(e: Throwable, message: () -> String) {
            Timber.tag(tag).e(e, message())
        }
    }
}
