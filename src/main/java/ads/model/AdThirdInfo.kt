/*
 * Groups an ad's eCPM, segment, A/B test and country codes as strings.
 */
package ads.model

data class AdThirdInfo(
    val adEcpm: String,
    val segmentId: String,
    val abTestId: String,
    val countryCode: String,
)
