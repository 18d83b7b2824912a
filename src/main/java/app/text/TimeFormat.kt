package app.text

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Formats [time] (epoch millis) with [format].
 */
fun formatTime(time: Long, format: SimpleDateFormat): String = format.format(Date(time))
