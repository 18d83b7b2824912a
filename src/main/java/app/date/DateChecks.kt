package app.date

import java.text.SimpleDateFormat
import java.util.Date

/**
 * True when [time] (epoch millis) falls on today's calendar day in the default time zone.
 */
fun isToday(time: Long): Boolean {
    val format = SimpleDateFormat("yyyy-MM-dd")
    return format.format(Date(time)) == format.format(Date())
}
