/*
 * Immutable pair of an ad error's numeric code and message text.
 */
package ads.error

data class AdErrorInfo(val code: Int, val message: String)
