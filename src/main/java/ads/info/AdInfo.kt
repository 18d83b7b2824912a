package ads.info

/**
 * Advertising id of the device, whether the user limits ad tracking, and which provider answered.
 */
data class AdInfo(
    val advertisingId: String,
    val limitAdTracking: Boolean,
    val source: String,
)
