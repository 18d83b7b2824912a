package app.text

import java.text.DateFormat
import java.util.Date

object TimeFormat {

    /** Formats epoch milliseconds with the given format, in the default time zone. */
    fun format(millis: Long, format: DateFormat): String = format.format(Date(millis))
}
