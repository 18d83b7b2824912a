package app.date

import app.text.formatTime
import java.text.SimpleDateFormat
import java.util.Date

/**
 * True when the time falls on the current calendar day in the default time zone (not within the
 * last 24 hours).
 */
fun isToday(time: Long): Boolean {
    val format = SimpleDateFormat("yyyy-MM-dd")
    return formatTime(time, format) == format.format(Date())
}
