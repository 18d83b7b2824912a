package app.billing

/**
 * The unit text of an ISO-8601 subscription period: "P1W" -> "week", "P1M" -> "month",
 * "P1Y" -> "year", "P3M" -> "3 months"; anything else is returned as it is.
 */
object IapPricePeriodHelper {
    fun periodText(period: String?): String {
        val match = Regex("P(\\d+)([DWMY])").matchEntire(period ?: return "") ?: return period
        val count = match.groupValues[1].toInt()
        val unit = when (match.groupValues[2]) {
            "D" -> "day"
            "W" -> "week"
            "M" -> "month"
            else -> "year"
        }
        return if (count == 1) unit else "$count ${unit}s"
    }
}
