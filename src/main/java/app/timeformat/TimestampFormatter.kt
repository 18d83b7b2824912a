/*
 * Turns epoch milliseconds into local wall-clock text in the device's default zone with the
 * pattern yyyy-MM-dd-HH:mm:ss; for example, 0 ms in a UTC zone gives 1970-01-01-00:00:00.
 */
package app.timeformat

import java.time.ZoneId
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime

internal object TimestampFormatter {

    @OptIn(FormatStringsInDatetimeFormats::class)
    fun formatTimestamp(timeInMillis: Long): String {
        val instant = Instant.fromEpochMilliseconds(timeInMillis)
        // The format is rebuilt on every call.
        val formatter = LocalDateTime.Format {
            byUnicodePattern("yyyy-MM-dd-HH:mm:ss")
        }
        val zoneId = ZoneId.systemDefault()
        return instant.toLocalDateTime(zoneId.toKotlinTimeZone()).format(formatter)
    }
}
