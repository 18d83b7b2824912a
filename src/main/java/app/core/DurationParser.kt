/*
 * Converts a single-unit duration string into an approximate number of days, counting a year as
 * 365 days and a month as 30.
 */
package app.core

import java.util.regex.Matcher
import java.util.regex.Pattern

object DurationParser {

    /**
     * Tries years, then months, weeks and days. Each pattern must match the whole string, so "P2W"
     * gives 14, while "P1Y2M" or "p3D" matches nothing and returns defaultDays, as does null.
     */
    fun parseIsoDurationDays(defaultDays: Int, duration: String?): Int {
        if (duration != null) {
            // Any parsing failure falls back to the default value
            runCatching {
                parseDurationUnit(duration, Pattern.compile("P(\\d+)Y"), 365)?.let { return it }
                parseDurationUnit(duration, Pattern.compile("P(\\d+)M"), 30)?.let { return it }
                parseDurationUnit(duration, Pattern.compile("P(\\d+)W"), 7)?.let { return it }
                parseDurationUnit(duration, Pattern.compile("P(\\d+)D"), 1)?.let { return it }
            }
        }
        return defaultDays
    }

    fun parseDurationUnit(duration: String, pattern: Pattern, multiplier: Int): Int? {
        return duration.let { pattern.matcher(it).takeIf(Matcher::matches)?.group(1)
            ?.toInt()
            ?.times(multiplier) }
    }
}
