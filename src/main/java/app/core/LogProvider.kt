package app.core

import app.util3.TaggedLogger

/**
 * Tagged loggers of the purchase code; each one writes through Timber under its own tag.
 */
object LogProvider {
    val billingLogger: TaggedLogger? = TaggedLogger("Billing")
    val webOrderLogger: TaggedLogger? = TaggedLogger("WebOrder")
}
