package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date helpers the app formats and parses its yyyy-MM-dd day stamps with.
 */
object DateUtils {

    /** A formatter for [pattern] in the default locale and time zone. */
    fun dateFormat(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

    /**
     * Milliseconds of [date] read with [pattern]; 0 when the text does not match the pattern.
     */
    fun parseToMillis(date: String, pattern: String): Long =
        try {
            dateFormat(pattern).parse(date)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }

    /** [time] (epoch milliseconds) written with [format]. */
    fun format(time: Long, format: SimpleDateFormat): String = format.format(Date(time))
}
