package app.text

import java.text.DateFormat
import java.util.Date

/** Formats epoch milliseconds with the given format, in the format's time zone. */
fun formatTime(millis: Long, format: DateFormat): String = format.format(Date(millis))

object TimeFormat {

    fun format(millis: Long, format: DateFormat): String = formatTime(millis, format)
}
