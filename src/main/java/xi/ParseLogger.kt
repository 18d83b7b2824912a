package xi

import timber.log.Timber

/** The parse module's log: writes through Timber under the tag "Parse". */
class ParseLogger {
    fun log(message: String) {
        Timber.tag("Parse").d(message)
    }
}
