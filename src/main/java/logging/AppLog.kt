package logging

import app.util3.TaggedLogger

/**
 * The app's shared logger: [logger] writes messages that are built only when written.
 */
object AppLog {
    @JvmField
    val logger = TaggedLogger("AppLog")
}
