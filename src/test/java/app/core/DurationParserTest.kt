/*
 * Checks that parseIsoDurationDays turns a single-unit ISO-8601 period into days, counting a year
 * as 365, a month as 30 and a week as 7. Mixed units, overflowing counts and null all fall back to
 * the first argument.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

class DurationParserTest {

    @Test
    fun singleUnitDurationsBecomeDays() {
        assertEquals(365, DurationParser.parseIsoDurationDays(3, "P1Y"))
        assertEquals(60, DurationParser.parseIsoDurationDays(3, "P2M"))
        assertEquals(21, DurationParser.parseIsoDurationDays(3, "P3W"))
        assertEquals(4, DurationParser.parseIsoDurationDays(3, "P4D"))
    }

    @Test
    fun mixedOverflowingOrMissingDurationsGiveTheDefault() {
        assertEquals(3, DurationParser.parseIsoDurationDays(3, "P1Y2M"))
        // 99,999,999,999 is past Int.MAX_VALUE (2,147,483,647), so the parse falls back to the
        // default of 3.
        assertEquals(3, DurationParser.parseIsoDurationDays(3, "P99999999999D"))
        assertEquals(3, DurationParser.parseIsoDurationDays(3, null))
    }
}
