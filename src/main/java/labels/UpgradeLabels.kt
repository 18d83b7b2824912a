package labels

/**
 * Names of the Play in-app update values, for the upgrade log lines and events.
 */
object UpgradeLabels {
    /** UpdateAvailability: 0 unknown, 1 not available, 2 available, 3 developer-triggered update in progress. */
    fun availabilityName(availability: Int): String = when (availability) {
        1 -> "UPDATE_NOT_AVAILABLE"
        2 -> "UPDATE_AVAILABLE"
        3 -> "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS"
        else -> "UNKNOWN"
    }

    /** AppUpdateType: 0 flexible, 1 immediate. */
    fun updateTypeName(type: Int): String = when (type) {
        0 -> "FLEXIBLE"
        1 -> "IMMEDIATE"
        else -> "UNKNOWN($type)"
    }
}
